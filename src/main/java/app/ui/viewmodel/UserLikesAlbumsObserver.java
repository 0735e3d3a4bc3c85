/*
 * Forwards each non-null Resource into UserLikesViewModel.albumsLiveData; nulls are skipped,
 * unlike UserLikesObserver, which passes them on.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class UserLikesAlbumsObserver<T> implements Observer<Resource> {
   public final UserLikesViewModel viewModel;

   public UserLikesAlbumsObserver(UserLikesViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.albumsLiveData.setValue(it);
      }

   }
}
