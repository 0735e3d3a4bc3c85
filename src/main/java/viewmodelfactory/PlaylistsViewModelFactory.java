/*
 * Lets a ViewModelProvider build PlaylistsViewModel instances that share the one
 * PlaylistRepository given to the constructor.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.PlaylistRepository;

import app.ui.viewmodel.PlaylistsViewModel;

public final class PlaylistsViewModelFactory extends ViewModelProvider.NewInstanceFactory{
    public PlaylistRepository getPlaylists;

    public PlaylistsViewModelFactory(PlaylistRepository getPlaylists) {
        this.getPlaylists = getPlaylists;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // Reads the public field at call time, so a replaced repository affects only later view
        // models.
        return (T) new PlaylistsViewModel(this.getPlaylists);
    }
}
