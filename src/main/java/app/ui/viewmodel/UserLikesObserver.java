/*
 * Forwards every Resource, null included, into UserLikesViewModel.userLikesLiveData; unlike that
 * ViewModel's album, artist and track observers, it has no null check.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class UserLikesObserver<T> implements Observer<Resource> {
   public final UserLikesViewModel viewModel;

   public UserLikesObserver(UserLikesViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource resource) {
      this.viewModel.userLikesLiveData.setValue(resource);
   }
}
