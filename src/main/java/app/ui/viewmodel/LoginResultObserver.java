/*
 * Copies each login reply that getToken's observeForever registration receives from the data
 * source's LiveData into this view model's loginLiveData, which the login screen reads as
 * liveData.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class LoginResultObserver<T> implements Observer<Resource> {
   public final LoginViewModel viewModel;

   public LoginResultObserver(LoginViewModel viewModel) {
      this.viewModel = viewModel;
   }

   /**
    * Puts non-null results into loginLiveData and ignores null ones.
    */
   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.loginLiveData.setValue(it);
      }

   }
}
