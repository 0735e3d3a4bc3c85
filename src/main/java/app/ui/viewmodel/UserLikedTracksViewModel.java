package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.TracksViewModel;

/**
 * likedTracksLiveData is filled by UserLikedTracksObserver, which also passes null results on.
 */
public final class UserLikedTracksViewModel extends ViewModel {
   public TracksViewModel likedTracksDataSource;
   public MutableLiveData<Resource> likedTracksLiveData;

   public UserLikedTracksViewModel(TracksViewModel getUserLikedTracksDataSource) {
      super();
      this.likedTracksDataSource = getUserLikedTracksDataSource;
      this.likedTracksLiveData = new MutableLiveData();
   }

   /** The callers' name for likedTracksDataSource. */
   public final TracksViewModel getRepository() {
      return this.likedTracksDataSource;
   }
}
