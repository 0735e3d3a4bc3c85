/*
 * Holds playlistsLiveData, filled by LibraryPlaylistsObserver, and a playlist source typed as
 * SearchRepository rather than PlaylistRepository; the LiveData starts with no value.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.SearchRepository;

public final class LibraryPlaylistsViewModel extends ViewModel {
   public SearchRepository playlistsDataSource;
   public MutableLiveData<Resource> playlistsLiveData;

   public LibraryPlaylistsViewModel(SearchRepository getPlaylists) {
      super();
      this.playlistsDataSource = getPlaylists;
      this.playlistsLiveData = new MutableLiveData();
   }
}
