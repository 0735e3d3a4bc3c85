/*
 * Forwards each non-null Resource into MyPlaylistsViewModel.editPlaylistLiveData, a field distinct
 * from the one of the same name in EditDeletePlaylistViewModel.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class EditPlaylistObserver<T> implements Observer<Resource> {
   public final MyPlaylistsViewModel viewModel;

   public EditPlaylistObserver(MyPlaylistsViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.editPlaylistLiveData.setValue(it);
      }

   }
}
