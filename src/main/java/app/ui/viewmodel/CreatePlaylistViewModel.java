/*
 * Holds the playlist-creation data source and createPlaylistLiveData, which starts empty and is
 * filled by CreatePlaylistObserver; no request is made here, and callers reach the source through
 * the public field.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.CreatePlaylistRepository;

public final class CreatePlaylistViewModel extends ViewModel {
   public CreatePlaylistRepository createPlaylistDataSource;
   public MutableLiveData<Resource> createPlaylistLiveData;

   public CreatePlaylistViewModel(CreatePlaylistRepository createPlayListDataSource) {
      super();
      this.createPlaylistDataSource = createPlayListDataSource;
      this.createPlaylistLiveData = new MutableLiveData();
   }
}
