/*
 * Builds MyPlaylistsViewModel for a ViewModelProvider from a PlaylistRepository and an
 * UpdatePlaylistRepository, which the constructor stores in public fields and create passes in
 * that order on each call.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.PlaylistRepository;
import app.domain.usecase.UpdatePlaylistRepository;

import app.ui.viewmodel.MyPlaylistsViewModel;

public final class MyPlaylistsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public PlaylistRepository getMyPlaylists;
    public UpdatePlaylistRepository editPlayListDataSource;


    public MyPlaylistsViewModelFactory(PlaylistRepository getMyPlaylists, UpdatePlaylistRepository editPlayListDataSource) {
        this.getMyPlaylists = getMyPlaylists;
        this.editPlayListDataSource = editPlayListDataSource;
    }

    @NonNull
    @Override

    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // Every view model made here shares both repository instances, and the requested
        // modelClass is not checked.
        return (T) new MyPlaylistsViewModel(getMyPlaylists, editPlayListDataSource);
    }
}
