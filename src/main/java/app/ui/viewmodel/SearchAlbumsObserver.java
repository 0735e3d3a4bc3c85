/*
 * Forwards each Resource that an observed LiveData delivers into the SearchViewModel's
 * albumsLiveData. LiveData delivers onChanged on the main thread, which is where setValue must be
 * called.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class SearchAlbumsObserver<T> implements Observer<Resource> {
   public final SearchViewModel viewModel;

   public SearchAlbumsObserver(SearchViewModel viewModel) {
      this.viewModel = viewModel;
   }

   /**
    * Puts non-null results into albumsLiveData and ignores null ones.
    */
   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.albumsLiveData.setValue(it);
      }

   }
}
