package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.AlbumViewModel;
import app.domain.usecase.ArtistViewModel;
import app.domain.usecase.TrackRepository;

/**
 * Three independent streams, each filled only by its matching MusicLibrary observer, so tracks,
 * albums and artists update separately.
 */
public final class MusicLibraryViewModel extends ViewModel {
   public TrackRepository tracksDataSource;
   public AlbumViewModel albumsDataSource;
   public ArtistViewModel artistsDataSource;
   public MutableLiveData<Resource> tracksLiveData;
   public MutableLiveData<Resource> albumsLiveData;
   public MutableLiveData<Resource> artistsLiveData;

   public MusicLibraryViewModel(TrackRepository getTracks, AlbumViewModel getAlbums, ArtistViewModel getArtists) {
      super();
      this.tracksDataSource = getTracks;
      this.albumsDataSource = getAlbums;
      this.artistsDataSource = getArtists;
      // All three start empty, and getValue returns null until a result arrives.
      this.tracksLiveData = new MutableLiveData();
      this.albumsLiveData = new MutableLiveData();
      this.artistsLiveData = new MutableLiveData();
   }

   /** The callers' name for tracksDataSource. */
   public final TrackRepository getTrackRepository() {
      return this.tracksDataSource;
   }

   /** The callers' name for albumsDataSource. */
   public final AlbumViewModel getAlbumRepository() {
      return this.albumsDataSource;
   }

   /** The callers' name for artistsDataSource. */
   public final ArtistViewModel getArtistRepository() {
      return this.artistsDataSource;
   }
}
