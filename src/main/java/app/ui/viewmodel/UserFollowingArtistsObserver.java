/*
 * Forwards every Resource into UserFollowingArtistsViewModel.userFollowingArtistsLiveData without
 * a null check, so a null result is set on that LiveData as well.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class UserFollowingArtistsObserver<T> implements Observer<Resource> {
   public final UserFollowingArtistsViewModel viewModel;

   public UserFollowingArtistsObserver(UserFollowingArtistsViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource resource) {
      this.viewModel.userFollowingArtistsLiveData.setValue(resource);
   }
}
