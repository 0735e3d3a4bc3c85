package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.AlbumViewModel;
import app.domain.usecase.ArtistViewModel;
import app.domain.usecase.ToggleViewModel;
import app.domain.usecase.TrackRepository;

/**
 * Three list streams plus userLikesLiveData. The list streams take only non-null values, while
 * UserLikesObserver passes null on as well.
 */
public final class UserLikesViewModel extends ViewModel {
   public TrackRepository tracksDataSource;
   public AlbumViewModel albumsDataSource;
   public ArtistViewModel artistsDataSource;
   public ToggleViewModel setUserLikesDataSource;
   public MutableLiveData<Resource> tracksLiveData;
   public MutableLiveData<Resource> albumsLiveData;
   public MutableLiveData<Resource> artistsLiveData;
   public MutableLiveData<Resource> userLikesLiveData;

   public UserLikesViewModel(TrackRepository getTracks, AlbumViewModel getAlbums, ArtistViewModel getArtists, ToggleViewModel setUserLikesDataSource) {
      super();
      this.tracksDataSource = getTracks;
      this.albumsDataSource = getAlbums;
      this.artistsDataSource = getArtists;
      this.setUserLikesDataSource = setUserLikesDataSource;
      // All four start empty, and getValue returns null until first set.
      this.tracksLiveData = new MutableLiveData();
      this.albumsLiveData = new MutableLiveData();
      this.artistsLiveData = new MutableLiveData();
      this.userLikesLiveData = new MutableLiveData();
   }

   /** The callers' name for tracksDataSource. */
   public final TrackRepository getTracksRepository() {
      return this.tracksDataSource;
   }

   /** The callers' name for albumsDataSource. */
   public final AlbumViewModel getAlbumsRepository() {
      return this.albumsDataSource;
   }

   /** The callers' name for artistsDataSource. */
   public final ArtistViewModel getArtistsRepository() {
      return this.artistsDataSource;
   }

   /** The callers' name for setUserLikesDataSource. */
   public final ToggleViewModel getUserLikesRepository() {
      return this.setUserLikesDataSource;
   }
}
