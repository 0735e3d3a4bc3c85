/*
 * Builds UserLikesViewModel for a ViewModelProvider from four repositories: tracks, albums,
 * artists and user likes. The constructor stores each in a public field, and create passes all
 * four in that order to a new view model every time it runs, so view models from one factory share
 * the same instances.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.AlbumRepository;
import app.domain.usecase.ArtistRepository;
import app.domain.usecase.TrackRepository;
import app.domain.usecase.UserLikesRepository;

import app.ui.viewmodel.UserLikesViewModel;

public final class TracksLikeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public TrackRepository getTracks;

    public AlbumRepository getAlbums;

    public ArtistRepository getArtists;
    public UserLikesRepository setUserLikesDataSource;


    public TracksLikeViewModelFactory(TrackRepository getTracks, AlbumRepository getAlbums, ArtistRepository getArtists, UserLikesRepository setUserLikesDataSource) {
        this.getTracks = getTracks;
        this.getAlbums = getAlbums;
        this.getArtists = getArtists;
        this.setUserLikesDataSource = setUserLikesDataSource;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // modelClass is ignored, so the cast to T is unchecked.
        return (T) new UserLikesViewModel(this.getTracks, this.getAlbums, this.getArtists, this.setUserLikesDataSource);
    }
}
