/*
 * Pairs an artist data source with artistsLiveData, which starts with no value and is filled by
 * ArtistsObserver; getRepository hands out the same source instance as the public field.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.ArtistRepository;

public final class ArtistsViewModel extends ViewModel {
   public ArtistRepository artistsDataSource;
   public MutableLiveData<Resource> artistsLiveData;

   public ArtistsViewModel(ArtistRepository getArtists) {
      super();
      this.artistsDataSource = getArtists;
      this.artistsLiveData = new MutableLiveData();
   }

   /** The callers' name for artistsDataSource. */
   public final ArtistRepository getRepository() {
      return this.artistsDataSource;
   }
}
