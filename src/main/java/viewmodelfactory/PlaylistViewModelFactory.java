/*
 * Lets a ViewModelProvider build LibraryPlaylistsViewModel instances, each given the
 * SearchRepository stored by the constructor.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.SearchRepository;

import app.ui.viewmodel.LibraryPlaylistsViewModel;

public final class PlaylistViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public SearchRepository getPlaylists;


    public PlaylistViewModelFactory(SearchRepository getPlaylists) {
        this.getPlaylists = getPlaylists;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // A new LibraryPlaylistsViewModel is made on each call whatever modelClass names, so the
        // unchecked cast relies on callers requesting that class.
        return (T) new LibraryPlaylistsViewModel(this.getPlaylists);
    }
}
