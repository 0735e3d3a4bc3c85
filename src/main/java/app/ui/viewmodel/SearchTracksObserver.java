/*
 * Copies each non-null track search result into the view model's tracksLiveData.
 * SearchViewModel.searchTracks registers a new one with observeForever on every search.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class SearchTracksObserver<T> implements Observer<Resource> {
   public final SearchViewModel viewModel;

   public SearchTracksObserver(SearchViewModel viewModel) {
      this.viewModel = viewModel;
   }

   /**
    * Puts non-null results into tracksLiveData and ignores null ones.
    */
   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.tracksLiveData.setValue(it);
      }

   }
}
