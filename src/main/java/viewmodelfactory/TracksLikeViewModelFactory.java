package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.AlbumViewModel;
import app.domain.usecase.ArtistViewModel;
import app.domain.usecase.TrackRepository;
import app.domain.usecase.ToggleViewModel;

import app.ui.viewmodel.UserLikesViewModel;

/**
 * Builds UserLikesViewModel. The constructor and create both keep the order getTracks, getAlbums,
 * getArtists, setUserLikesDataSource.
 */
public final class TracksLikeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public TrackRepository getTracks;

    public AlbumViewModel getAlbums;

    public ArtistViewModel getArtists;
    public ToggleViewModel setUserLikesDataSource;


    public TracksLikeViewModelFactory(TrackRepository getTracks, AlbumViewModel getAlbums, ArtistViewModel getArtists, ToggleViewModel setUserLikesDataSource) {
        this.getTracks = getTracks;
        this.getAlbums = getAlbums;
        this.getArtists = getArtists;
        this.setUserLikesDataSource = setUserLikesDataSource;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // modelClass is not consulted. Each call returns a new UserLikesViewModel sharing these
        // four instances, so reassigning a field affects only later ones.
        return (T) new UserLikesViewModel(this.getTracks, this.getAlbums, this.getArtists, this.setUserLikesDataSource);
    }
}
