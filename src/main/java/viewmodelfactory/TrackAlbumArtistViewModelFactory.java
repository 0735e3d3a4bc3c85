/*
 * Builds MusicLibraryViewModel for a ViewModelProvider from track, album and artist repositories.
 * The constructor stores them in public fields, and create passes them in that order to a new view
 * model on each call.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.AlbumRepository;
import app.domain.usecase.ArtistRepository;
import app.domain.usecase.TrackRepository;

import app.ui.viewmodel.MusicLibraryViewModel;

public final class TrackAlbumArtistViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public TrackRepository getTracks;

    public AlbumRepository getAlbums;

    public ArtistRepository getArtists;


    public TrackAlbumArtistViewModelFactory(TrackRepository getTracks, AlbumRepository getAlbums, ArtistRepository getArtists) {

        this.getTracks = getTracks;
        this.getAlbums = getAlbums;
        this.getArtists = getArtists;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested modelClass is ignored, and every result is a MusicLibraryViewModel.
        return (T) new MusicLibraryViewModel(this.getTracks, this.getAlbums, this.getArtists);
    }
}
