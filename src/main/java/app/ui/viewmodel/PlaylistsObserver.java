/*
 * Forwards each non-null Resource into whatever LiveData PlaylistsViewModel.playlistsLiveData
 * holds when the result arrives; nulls are dropped.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class PlaylistsObserver<T> implements Observer<Resource> {
   public final PlaylistsViewModel viewModel;

   public PlaylistsObserver(PlaylistsViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.playlistsLiveData.setValue(it);
      }

   }
}
