/*
 * Keeps playlist update and delete apart. Each action has its own data source and its own
 * LiveData, filled by EditDeletePlaylistEditObserver and EditDeletePlaylistDeleteObserver
 * respectively, so an edit result never lands in the delete stream or the reverse.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.DeletePlaylistRepository;
import app.domain.usecase.UpdatePlaylistRepository;

public final class EditDeletePlaylistViewModel extends ViewModel {
   public UpdatePlaylistRepository editPlaylistDataSource;
   public DeletePlaylistRepository deletePlaylistDataSource;
   public MutableLiveData<Resource> editPlaylistLiveData;
   public MutableLiveData<Resource> deletePlaylistLiveData;

   public EditDeletePlaylistViewModel(UpdatePlaylistRepository editPlayListDataSource, DeletePlaylistRepository deletePlayListDataSource) {
      super();
      this.editPlaylistDataSource = editPlayListDataSource;
      this.deletePlaylistDataSource = deletePlayListDataSource;
      // Both LiveData start with no value, so observers see nothing until a result is forwarded
      // into them.
      this.editPlaylistLiveData = new MutableLiveData();
      this.deletePlaylistLiveData = new MutableLiveData();
   }

   /** The callers' name for editPlaylistDataSource. */
   public final UpdatePlaylistRepository getUpdatePlaylistRepository() {
      return this.editPlaylistDataSource;
   }

   /** The callers' name for deletePlaylistDataSource. */
   public final DeletePlaylistRepository getDeletePlaylistRepository() {
      return this.deletePlaylistDataSource;
   }
}
