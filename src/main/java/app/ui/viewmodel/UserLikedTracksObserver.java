/*
 * Forwards every Resource into UserLikedTracksViewModel.likedTracksLiveData with no null check, so
 * null results are passed through to its observers.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class UserLikedTracksObserver<T> implements Observer<Resource> {
   public final UserLikedTracksViewModel viewModel;

   public UserLikedTracksObserver(UserLikedTracksViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource resource) {
      this.viewModel.likedTracksLiveData.setValue(resource);
   }
}
