package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.ArtistViewModel;

/**
 * artistsLiveData is filled only with non-null results, by ArtistsObserver.
 */
public final class ArtistsViewModel extends ViewModel {
   public ArtistViewModel artistsDataSource;
   public MutableLiveData<Resource> artistsLiveData;

   public ArtistsViewModel(ArtistViewModel getArtists) {
      super();
      this.artistsDataSource = getArtists;
      this.artistsLiveData = new MutableLiveData();
   }

   /** The callers' name for artistsDataSource. */
   public final ArtistViewModel getRepository() {
      return this.artistsDataSource;
   }
}
