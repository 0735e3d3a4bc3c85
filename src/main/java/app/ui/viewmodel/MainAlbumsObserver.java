package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class MainAlbumsObserver<T> implements Observer<Resource> {
   public final MainViewModel viewModel;

   public MainAlbumsObserver(MainViewModel viewModel) {
      this.viewModel = viewModel;
   }

   /**
    * Puts non-null results into albumsLiveData and ignores null ones.
    */
   @Override
   public final void onChanged(Resource it) {
      if (it != null) {
         this.viewModel.albumsLiveData.setValue(it);
      }

   }
}
