package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.evranix.masterPackage.models.UserLikesObject;

import app.data.Resource;
import app.domain.usecase.ListenTrackRepository;
import app.domain.usecase.ToggleCallback;
import app.domain.usecase.UserLikesRepository;
import app.domain.usecase.UpdatePlaylistRepository;

/**
 * The track view model of MainActivity and the track options dialog: liking a track, removing it
 * from a playlist, and the listen report.
 * listenTrackLiveData is filled by ListenTrackObserver, nulls included; the dialog calls it
 * playlistUpdateResponse. userLikeResponse gets the like results; MainActivity calls it
 * usersLikes_from_server.
 */
public final class ListenTrackViewModel extends ViewModel {
   public UserLikesRepository setUserLikesDataSource;
   public UpdatePlaylistRepository playlistRepository;
   public ListenTrackRepository trackRepository;
   public MutableLiveData<Resource> listenTrackLiveData;
   public MutableLiveData<Resource> userLikeResponse;

   public ListenTrackViewModel(UserLikesRepository setUserLikesDataSource, UpdatePlaylistRepository editPlayListDataSource, ListenTrackRepository setUserListenTrack) {
      super();
      this.setUserLikesDataSource = setUserLikesDataSource;
      this.playlistRepository = editPlayListDataSource;
      this.trackRepository = setUserListenTrack;
      this.listenTrackLiveData = new MutableLiveData<>();
      this.userLikeResponse = new MutableLiveData<>();
   }

   /** The dialog's name for listenTrackLiveData: reading or replacing it is the same LiveData. */
   public final MutableLiveData<Resource> getPlaylistUpdateResponse() {
      return this.listenTrackLiveData;
   }

   public final void setPlaylistUpdateResponse(MutableLiveData<Resource> value) {
      this.listenTrackLiveData = value;
   }

   /** MainActivity's name for userLikeResponse: reading or replacing it is the same LiveData. */
   public final MutableLiveData<Resource> getUsersLikes_from_server() {
      return this.userLikeResponse;
   }

   public final void setUsersLikes_from_server(MutableLiveData<Resource> value) {
      this.userLikeResponse = value;
   }

   /**
    * Sends a like or unlike (of a track or an artist) to the server. The result goes into the
    * userLikeResponse in place when the request is made; a fresh LiveData on the data source keeps
    * observers of earlier requests from being handed this result.
    */
   public final void updateUserLike(UserLikesObject userLikesObject) {
      UserLikesRepository dataSource = this.setUserLikesDataSource;
      final MutableLiveData<Resource> response = this.userLikeResponse;
      dataSource.liveData = new MutableLiveData<>();
      dataSource.apiService.setUserLikes(userLikesObject).enqueue(new ToggleCallback(dataSource));
      dataSource.liveData.observeForever(new Observer<Resource>() {
         @Override
         public void onChanged(Resource resource) {
            if (resource != null) {
               response.setValue(resource);
            }
         }
      });
   }

   /** MainActivity's name for updateUserLike. */
   public final void get_usersLikes_from_server(UserLikesObject userLikesObject) {
      updateUserLike(userLikesObject);
   }
}
