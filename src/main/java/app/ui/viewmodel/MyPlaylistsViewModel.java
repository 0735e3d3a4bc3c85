/*
 * Pairs a playlist source with an update source, each with its own LiveData, so loading playlists
 * and saving an edit report separately. Both LiveData start with no value, and the two getters
 * return the same instances as the public fields.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.PlaylistRepository;
import app.domain.usecase.UpdatePlaylistRepository;

/**
 * MyPlaylistsObserver fills myPlaylistsLiveData and EditPlaylistObserver fills
 * editPlaylistLiveData. Both skip null results.
 */
public final class MyPlaylistsViewModel extends ViewModel {
   public PlaylistRepository myPlaylistsDataSource;
   public UpdatePlaylistRepository editPlaylistDataSource;
   public MutableLiveData<Resource> myPlaylistsLiveData;
   public MutableLiveData<Resource> editPlaylistLiveData;

   public MyPlaylistsViewModel(PlaylistRepository getMyPlaylists, UpdatePlaylistRepository editPlayListDataSource) {
      super();
      this.myPlaylistsDataSource = getMyPlaylists;
      this.editPlaylistDataSource = editPlayListDataSource;
      // Creating both LiveData here lets observers attach before any result arrives; their first
      // value comes from the observers' setValue.
      this.myPlaylistsLiveData = new MutableLiveData();
      this.editPlaylistLiveData = new MutableLiveData();
   }

   /** The callers' name for myPlaylistsDataSource. */
   public final PlaylistRepository getMyPlaylistsRepository() {
      return this.myPlaylistsDataSource;
   }

   /** The callers' name for editPlaylistDataSource. */
   public final UpdatePlaylistRepository getEditPlaylistRepository() {
      return this.editPlaylistDataSource;
   }
}
