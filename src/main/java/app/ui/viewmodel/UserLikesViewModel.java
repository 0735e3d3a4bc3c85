/*
 * Holds sources for tracks, albums and artists plus a UserLikesRepository, each paired with its
 * own LiveData that starts with no value. The album, artist and track streams are filled by
 * observers that skip nulls, while userLikesLiveData is filled by UserLikesObserver, which passes
 * nulls through. The four getters return the same instances as the public fields.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.AlbumRepository;
import app.domain.usecase.ArtistRepository;
import app.domain.usecase.UserLikesRepository;
import app.domain.usecase.TrackRepository;

public final class UserLikesViewModel extends ViewModel {
   public TrackRepository tracksDataSource;
   public AlbumRepository albumsDataSource;
   public ArtistRepository artistsDataSource;
   public UserLikesRepository setUserLikesDataSource;
   public MutableLiveData<Resource> tracksLiveData;
   public MutableLiveData<Resource> albumsLiveData;
   public MutableLiveData<Resource> artistsLiveData;
   public MutableLiveData<Resource> userLikesLiveData;

   public UserLikesViewModel(TrackRepository getTracks, AlbumRepository getAlbums, ArtistRepository getArtists, UserLikesRepository setUserLikesDataSource) {
      super();
      this.tracksDataSource = getTracks;
      this.albumsDataSource = getAlbums;
      this.artistsDataSource = getArtists;
      this.setUserLikesDataSource = setUserLikesDataSource;
      this.tracksLiveData = new MutableLiveData();
      this.albumsLiveData = new MutableLiveData();
      this.artistsLiveData = new MutableLiveData();
      // userLikesLiveData can hold null once a null result is forwarded, so its observers must
      // handle null; the other three never receive null from their observers.
      this.userLikesLiveData = new MutableLiveData();
   }

   /** The callers' name for tracksDataSource. */
   public final TrackRepository getTracksRepository() {
      return this.tracksDataSource;
   }

   /** The callers' name for albumsDataSource. */
   public final AlbumRepository getAlbumsRepository() {
      return this.albumsDataSource;
   }

   /** The callers' name for artistsDataSource. */
   public final ArtistRepository getArtistsRepository() {
      return this.artistsDataSource;
   }

   /** The callers' name for setUserLikesDataSource. */
   public final UserLikesRepository getUserLikesRepository() {
      return this.setUserLikesDataSource;
   }
}
