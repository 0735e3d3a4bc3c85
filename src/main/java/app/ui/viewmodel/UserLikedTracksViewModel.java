/*
 * Pairs the liked-tracks source with likedTracksLiveData, which starts empty and receives every
 * result, null included, through UserLikedTracksObserver; getRepository exposes the same source
 * instance as the public field.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.LikedTracksRepository;

public final class UserLikedTracksViewModel extends ViewModel {
   public LikedTracksRepository likedTracksDataSource;
   public MutableLiveData<Resource> likedTracksLiveData;

   public UserLikedTracksViewModel(LikedTracksRepository getUserLikedTracksDataSource) {
      super();
      this.likedTracksDataSource = getUserLikedTracksDataSource;
      this.likedTracksLiveData = new MutableLiveData();
   }

   /** The callers' name for likedTracksDataSource. */
   public final LikedTracksRepository getRepository() {
      return this.likedTracksDataSource;
   }
}
