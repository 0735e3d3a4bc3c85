/*
 * Forwards each non-null Resource into SearchViewModel.playlistsLiveData, which is read on each
 * call, so a LiveData swapped in by setPlaylistsResult receives it; nulls are skipped.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class SearchPlaylistsObserver<T> implements Observer<Resource> {
   public final SearchViewModel viewModel;

   public SearchPlaylistsObserver(SearchViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.playlistsLiveData.setValue(it);
      }

   }
}
