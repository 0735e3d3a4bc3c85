/*
 * Holds a playlist source and playlistsLiveData, which PlaylistsObserver fills and which a caller
 * may swap out through setPlaylistsResponse.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.PlaylistRepository;

public final class PlaylistsViewModel extends ViewModel {
   public PlaylistRepository playlistsDataSource;
   public MutableLiveData<Resource> playlistsLiveData;

   public PlaylistsViewModel(PlaylistRepository getPlaylists) {
      super();
      this.playlistsDataSource = getPlaylists;
      this.playlistsLiveData = new MutableLiveData();
   }

   /** The callers' name for playlistsLiveData: reading or replacing it is the same LiveData. */
   public final MutableLiveData<Resource> getPlaylistsResponse() {
      return this.playlistsLiveData;
   }
   /**
    * Replaces the field itself. Anything observing the old LiveData stops receiving the values
    * PlaylistsObserver forwards, because that observer reads the field again on each result.
    */
   public final void setPlaylistsResponse(MutableLiveData<Resource> value) {
      this.playlistsLiveData = value;
   }

   /** The callers' name for playlistsDataSource. */
   public final PlaylistRepository getRepository() {
      return this.playlistsDataSource;
   }
}
