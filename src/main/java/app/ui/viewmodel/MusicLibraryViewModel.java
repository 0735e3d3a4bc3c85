/*
 * Groups three sources, for tracks, albums and artists, each paired with its own LiveData that
 * starts empty and is filled by the matching MusicLibrary observer. The three streams are
 * independent, so a result for one kind never touches the others. The getters return the same
 * source instances as the public fields.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.AlbumRepository;
import app.domain.usecase.ArtistRepository;
import app.domain.usecase.TrackRepository;

public final class MusicLibraryViewModel extends ViewModel {
   public TrackRepository tracksDataSource;
   public AlbumRepository albumsDataSource;
   public ArtistRepository artistsDataSource;
   public MutableLiveData<Resource> tracksLiveData;
   public MutableLiveData<Resource> albumsLiveData;
   public MutableLiveData<Resource> artistsLiveData;

   public MusicLibraryViewModel(TrackRepository getTracks, AlbumRepository getAlbums, ArtistRepository getArtists) {
      super();
      this.tracksDataSource = getTracks;
      this.albumsDataSource = getAlbums;
      this.artistsDataSource = getArtists;
      // Each stream gets its own MutableLiveData; sharing one would mix track, album and artist
      // results for observers.
      this.tracksLiveData = new MutableLiveData();
      this.albumsLiveData = new MutableLiveData();
      this.artistsLiveData = new MutableLiveData();
   }

   /** The callers' name for tracksDataSource. */
   public final TrackRepository getTrackRepository() {
      return this.tracksDataSource;
   }

   /** The callers' name for albumsDataSource. */
   public final AlbumRepository getAlbumRepository() {
      return this.albumsDataSource;
   }

   /** The callers' name for artistsDataSource. */
   public final ArtistRepository getArtistRepository() {
      return this.artistsDataSource;
   }
}
