package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.PlaylistStatusViewModel;
import app.domain.usecase.UpdatePlaylistViewModel;

import app.ui.viewmodel.EditDeletePlaylistViewModel;

/**
 * Builds EditDeletePlaylistViewModel with editPlayListDataSource first and
 * deletePlayListDataSource second, the order both constructors use.
 */
public final class EditDeletePlaylistViewModelFactory extends ViewModelProvider.NewInstanceFactory{
    public UpdatePlaylistViewModel editPlayListDataSource;
    public PlaylistStatusViewModel deletePlayListDataSource;


    public EditDeletePlaylistViewModelFactory(UpdatePlaylistViewModel editPlayListDataSource
            , PlaylistStatusViewModel deletePlayListDataSource) {
        this.editPlayListDataSource = editPlayListDataSource;
        this.deletePlayListDataSource = deletePlayListDataSource;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // modelClass is ignored. Each call returns a new view model sharing these two instances.
        return (T) new EditDeletePlaylistViewModel(editPlayListDataSource, deletePlayListDataSource);
    }
}
