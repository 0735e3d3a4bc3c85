package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.PlaylistRepository;

/**
 * playlistsLiveData is filled only with non-null results, by PlaylistsObserver.
 */
public final class PlaylistsViewModel extends ViewModel {
   public PlaylistRepository playlistsDataSource;
   public MutableLiveData<Resource> playlistsLiveData;

   public PlaylistsViewModel(PlaylistRepository getPlaylists) {
      super();
      this.playlistsDataSource = getPlaylists;
      this.playlistsLiveData = new MutableLiveData();
   }
}
