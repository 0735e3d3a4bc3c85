package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.AlbumViewModel;

/**
 * albumsLiveData is filled only with non-null results, by AlbumsObserver.
 */
public final class AlbumsViewModel extends ViewModel {
   public AlbumViewModel albumsDataSource;
   public MutableLiveData<Resource> albumsLiveData;

   public AlbumsViewModel(AlbumViewModel getAlbums) {
      super();
      this.albumsDataSource = getAlbums;
      this.albumsLiveData = new MutableLiveData();
   }
}
