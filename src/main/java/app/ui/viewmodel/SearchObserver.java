package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class SearchObserver<T> implements Observer<Resource> {
   public final SearchViewModel viewModel;

   public SearchObserver(SearchViewModel viewModel) {
      this.viewModel = viewModel;
   }

   /**
    * Puts non-null results into searchLiveData and ignores null ones.
    */
   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.searchLiveData.setValue(it);
      }

   }
}
