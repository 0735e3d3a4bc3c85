/*
 * Gives a ViewModelProvider CreatePlaylistViewModel instances wired to the
 * CreatePlaylistRepository captured at construction.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.CreatePlaylistRepository;

import app.ui.viewmodel.CreatePlaylistViewModel;

public final class CreatePlaylistViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public CreatePlaylistRepository createPlayListDataSource;

    /**
     * Stores the repository without a null check, so a null passed here reaches the view model
     * unchanged.
     */
    public CreatePlaylistViewModelFactory(CreatePlaylistRepository createPlayListDataSource) {
        this.createPlayListDataSource = createPlayListDataSource;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {


        // The requested modelClass is ignored, so callers must ask for CreatePlaylistViewModel for
        // the unchecked cast to hold.
        return (T) new CreatePlaylistViewModel(createPlayListDataSource);
    }
}
