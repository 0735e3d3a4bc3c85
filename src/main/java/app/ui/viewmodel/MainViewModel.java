package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.AlbumViewModel;
import app.domain.usecase.ArtistViewModel;
import app.domain.usecase.SearchRepository;
import app.domain.usecase.TrackRepository;

/**
 * Four streams filled by the Main observers. playlistsDataSource is a SearchRepository, while
 * tracks, albums and artists each have their own source.
 */
public final class MainViewModel extends ViewModel {
   public TrackRepository tracksDataSource;
   public AlbumViewModel albumsDataSource;
   public ArtistViewModel artistsDataSource;
   public SearchRepository playlistsDataSource;
   public MutableLiveData<Resource> tracksLiveData;
   public MutableLiveData<Resource> albumsLiveData;
   public MutableLiveData<Resource> artistsLiveData;
   public MutableLiveData<Resource> playlistsLiveData;

   public MainViewModel(TrackRepository getTracks, AlbumViewModel getAlbums, ArtistViewModel getArtists, SearchRepository getPlaylists) {
      super();
      this.tracksDataSource = getTracks;
      this.albumsDataSource = getAlbums;
      this.artistsDataSource = getArtists;
      this.playlistsDataSource = getPlaylists;
      // Each LiveData starts with no value, and the observers only ever write non-null results
      // into them.
      this.tracksLiveData = new MutableLiveData();
      this.albumsLiveData = new MutableLiveData();
      this.artistsLiveData = new MutableLiveData();
      this.playlistsLiveData = new MutableLiveData();
   }
}
