package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class SectionsObserver<T> implements Observer<Resource> {
   public final StoreSectionViewModel viewModel;

   public SectionsObserver(StoreSectionViewModel viewModel) {
      this.viewModel = viewModel;
   }

   /**
    * Puts non-null results into sectionsLiveData. A null leaves the last value in place.
    */
   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.sectionsLiveData.setValue(it);
      }

   }
}
