/*
 * Pairs the followed-artists source with userFollowingArtistsLiveData, which starts with no value
 * and receives every result, null included, through UserFollowingArtistsObserver; getRepository
 * returns the same source as the public field.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.UserFollowingArtistsRepository;

public final class UserFollowingArtistsViewModel extends ViewModel {
   public UserFollowingArtistsRepository userFollowingArtistsDataSource;
   public MutableLiveData<Resource> userFollowingArtistsLiveData;

   public UserFollowingArtistsViewModel(UserFollowingArtistsRepository getUserFollowingArtistsDataSource) {
      super();
      this.userFollowingArtistsDataSource = getUserFollowingArtistsDataSource;
      // Created in the constructor so observers can attach before the first result.
      this.userFollowingArtistsLiveData = new MutableLiveData();
   }

   /** The callers' name for userFollowingArtistsDataSource. */
   public final UserFollowingArtistsRepository getRepository() {
      return this.userFollowingArtistsDataSource;
   }
}
