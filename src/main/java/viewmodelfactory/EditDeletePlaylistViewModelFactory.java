/*
 * Builds EditDeletePlaylistViewModel for a ViewModelProvider from two repositories kept in public
 * fields, one for updating and one for deleting playlists. The constructor fills both fields, and
 * each create call passes them update first, delete second.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.DeletePlaylistRepository;
import app.domain.usecase.UpdatePlaylistRepository;

import app.ui.viewmodel.EditDeletePlaylistViewModel;

public final class EditDeletePlaylistViewModelFactory extends ViewModelProvider.NewInstanceFactory{
    public UpdatePlaylistRepository editPlayListDataSource;
    public DeletePlaylistRepository deletePlayListDataSource;


    public EditDeletePlaylistViewModelFactory(UpdatePlaylistRepository editPlayListDataSource
            , DeletePlaylistRepository deletePlayListDataSource) {
        this.editPlayListDataSource = editPlayListDataSource;
        this.deletePlayListDataSource = deletePlayListDataSource;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // A new view model is built on each call, but every one shares the same two repository
        // instances.
        return (T) new EditDeletePlaylistViewModel(editPlayListDataSource, deletePlayListDataSource);
    }
}
