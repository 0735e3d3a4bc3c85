/*
 * Lets a ViewModelProvider build AlbumsViewModel instances that all share the one AlbumRepository
 * passed to the constructor.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.AlbumRepository;

import app.ui.viewmodel.AlbumsViewModel;

/**
 * Supplies AlbumsViewModel built from one AlbumRepository, stored as given.
 */
public final class AlbumViewModelFactory extends ViewModelProvider.NewInstanceFactory {


    public AlbumRepository getAlbums;

    public AlbumViewModelFactory(AlbumRepository getAlbums) {
        this.getAlbums = getAlbums;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is never read, so the unchecked cast yields an AlbumsViewModel whatever class
        // the provider requested.
        return (T) new AlbumsViewModel(this.getAlbums);
    }
}
