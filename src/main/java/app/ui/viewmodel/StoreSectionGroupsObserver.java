/*
 * Forwards each non-null Resource into StoreViewModel.sectionGroupsLiveData; a null is skipped,
 * leaving the last section-groups result for observers.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class StoreSectionGroupsObserver<T> implements Observer<Resource> {
   public final StoreViewModel viewModel;

   public StoreSectionGroupsObserver(StoreViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.sectionGroupsLiveData.setValue(it);
      }

   }
}
