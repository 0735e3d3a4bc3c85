package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.PlaylistStatusViewModel;
import app.domain.usecase.UpdatePlaylistViewModel;

/**
 * Edit and delete results travel separately: EditDeletePlaylistEditObserver fills
 * editPlaylistLiveData and EditDeletePlaylistDeleteObserver fills deletePlaylistLiveData.
 */
public final class EditDeletePlaylistViewModel extends ViewModel {
   public UpdatePlaylistViewModel editPlaylistDataSource;
   public PlaylistStatusViewModel deletePlaylistDataSource;
   public MutableLiveData<Resource> editPlaylistLiveData;
   public MutableLiveData<Resource> deletePlaylistLiveData;

   public EditDeletePlaylistViewModel(UpdatePlaylistViewModel editPlayListDataSource, PlaylistStatusViewModel deletePlayListDataSource) {
      super();
      this.editPlaylistDataSource = editPlayListDataSource;
      this.deletePlaylistDataSource = deletePlayListDataSource;
      // Both start empty, and null results never reach them.
      this.editPlaylistLiveData = new MutableLiveData();
      this.deletePlaylistLiveData = new MutableLiveData();
   }

   /** The callers' name for editPlaylistDataSource. */
   public final UpdatePlaylistViewModel getUpdatePlaylistRepository() {
      return this.editPlaylistDataSource;
   }

   /** The callers' name for deletePlaylistDataSource. */
   public final PlaylistStatusViewModel getDeletePlaylistRepository() {
      return this.deletePlaylistDataSource;
   }
}
