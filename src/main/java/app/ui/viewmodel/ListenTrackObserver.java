/*
 * Forwards every Resource into ListenTrackViewModel.listenTrackLiveData with no null check, so a
 * null is also passed on to that LiveData's observers.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

public final class ListenTrackObserver<T> implements Observer<Resource> {
   public final ListenTrackViewModel viewModel;

   public ListenTrackObserver(ListenTrackViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Resource resource) {
      this.viewModel.listenTrackLiveData.setValue(resource);
   }
}
