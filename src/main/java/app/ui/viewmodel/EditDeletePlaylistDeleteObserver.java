/*
 * Forwards each non-null Resource into EditDeletePlaylistViewModel.deletePlaylistLiveData, keeping
 * delete results apart from edit results; null values are dropped.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class EditDeletePlaylistDeleteObserver<T> implements Observer<Resource> {
   public final EditDeletePlaylistViewModel viewModel;

   public EditDeletePlaylistDeleteObserver(EditDeletePlaylistViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.deletePlaylistLiveData.setValue(it);
      }

   }
}
