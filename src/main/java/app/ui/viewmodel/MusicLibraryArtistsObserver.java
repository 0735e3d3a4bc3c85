/*
 * Forwards each non-null Resource into MusicLibraryViewModel.artistsLiveData, one of that
 * ViewModel's three separate streams; nulls are skipped and leave the current value.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class MusicLibraryArtistsObserver<T> implements Observer<Resource> {
   public final MusicLibraryViewModel viewModel;

   public MusicLibraryArtistsObserver(MusicLibraryViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.artistsLiveData.setValue(it);
      }

   }
}
