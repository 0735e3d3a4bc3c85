/*
 * Copies each non-null Resource it observes into the StoreViewModel's configrationLiveData.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class StoreConfigurationObserver<T> implements Observer<Resource> {
   public final StoreViewModel viewModel;

   public StoreConfigurationObserver(StoreViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource it) {
      // A null leaves the last configuration value in place, so screens keep showing it.
      if (it != null) {
         this.viewModel.configrationLiveData.setValue(it);
      }

   }
}
