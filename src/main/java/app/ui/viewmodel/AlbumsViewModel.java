/*
 * Holds an album data source and an albumsLiveData that starts with no value and is filled by
 * AlbumsObserver; the ViewModel itself starts no request.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.AlbumRepository;

public final class AlbumsViewModel extends ViewModel {
   public AlbumRepository albumsDataSource;
   public MutableLiveData<Resource> albumsLiveData;

   public AlbumsViewModel(AlbumRepository getAlbums) {
      super();
      this.albumsDataSource = getAlbums;
      this.albumsLiveData = new MutableLiveData();
   }
}
