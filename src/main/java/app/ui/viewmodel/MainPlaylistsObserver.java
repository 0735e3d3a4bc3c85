package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class MainPlaylistsObserver<T> implements Observer<Resource> {
   public final MainViewModel viewModel;

   public MainPlaylistsObserver(MainViewModel viewModel) {
      this.viewModel = viewModel;
   }

   /**
    * Puts non-null results into playlistsLiveData. A null leaves the last value in place.
    */
   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.playlistsLiveData.setValue(it);
      }

   }
}
