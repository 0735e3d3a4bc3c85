package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.AlbumRepository;
import app.domain.usecase.ArtistRepository;
import app.domain.usecase.SearchRepository;
import app.domain.usecase.TrackRepository;

import app.ui.viewmodel.SearchViewModel;

/**
 * Builds SearchViewModel. The class name lists its four dependencies in constructor order, with
 * playlists supplied by a SearchRepository.
 */
public final class TracksAlbumsArtistsPlaylistsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public TrackRepository getTracks;

    public AlbumRepository getAlbums;

    public ArtistRepository getArtists;

    public SearchRepository getPlaylists;


    public TracksAlbumsArtistsPlaylistsViewModelFactory(TrackRepository getTracks, AlbumRepository getAlbums, ArtistRepository getArtists, SearchRepository getPlaylists) {
        this.getTracks = getTracks;
        this.getAlbums = getAlbums;
        this.getArtists = getArtists;
        this.getPlaylists = getPlaylists;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {


        // modelClass is ignored. The same four instances go to every SearchViewModel this factory
        // creates, and reassigning a public field changes only later ones.
        return (T) new SearchViewModel(this.getTracks, this.getAlbums, this.getArtists, this.getPlaylists);
    }
}
