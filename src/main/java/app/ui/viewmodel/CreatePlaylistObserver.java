/*
 * Forwards each non-null Resource into CreatePlaylistViewModel.createPlaylistLiveData; a null
 * leaves whatever value that LiveData already holds.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class CreatePlaylistObserver<T> implements Observer<Resource> {
   public final CreatePlaylistViewModel viewModel;

   public CreatePlaylistObserver(CreatePlaylistViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.createPlaylistLiveData.setValue(it);
      }

   }
}
