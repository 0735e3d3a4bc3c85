/*
 * Forwards each Resource that an observed LiveData delivers into the SearchViewModel's
 * artistsLiveData.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class SearchArtistsObserver<T> implements Observer<Resource> {
   /**
    * Strong reference, so the view model stays reachable for as long as any LiveData still holds
    * this observer.
    */
   public final SearchViewModel viewModel;

   public SearchArtistsObserver(SearchViewModel viewModel) {
      this.viewModel = viewModel;
   }

   /**
    * Puts non-null results into artistsLiveData and ignores null ones.
    */
   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.artistsLiveData.setValue(it);
      }

   }
}
