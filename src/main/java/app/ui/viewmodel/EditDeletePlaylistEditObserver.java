/*
 * Forwards each non-null Resource into EditDeletePlaylistViewModel.editPlaylistLiveData, keeping
 * edit results apart from delete results; null values are dropped.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class EditDeletePlaylistEditObserver<T> implements Observer<Resource> {
   public final EditDeletePlaylistViewModel viewModel;

   public EditDeletePlaylistEditObserver(EditDeletePlaylistViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.editPlaylistLiveData.setValue(it);
      }

   }
}
