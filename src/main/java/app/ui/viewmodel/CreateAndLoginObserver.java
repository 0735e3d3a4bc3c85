/*
 * Passes each non-null Resource it observes on to CreateAndLoginSocialUserViewModel.userLiveData,
 * where anything watching that LiveData sees it; a null is ignored.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class CreateAndLoginObserver<T> implements Observer<Resource> {
   public final CreateAndLoginSocialUserViewModel viewModel;

   public CreateAndLoginObserver(CreateAndLoginSocialUserViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.userLiveData.setValue(it);
      }

   }
}
