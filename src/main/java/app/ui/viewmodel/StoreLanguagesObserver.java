/*
 * Forwards each non-null Resource into StoreViewModel.languagesLiveData; a null is skipped,
 * leaving the last languages result for observers.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class StoreLanguagesObserver<T> implements Observer<Resource> {
   public final StoreViewModel viewModel;

   public StoreLanguagesObserver(StoreViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.languagesLiveData.setValue(it);
      }

   }
}
