/*
 * Holds a track source and tracksLiveData, which starts with no value and is filled through
 * TrackListObserver; the ViewModel issues no request itself.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.TrackRepository;

public final class TrackListViewModel extends ViewModel {
   public TrackRepository tracksDataSource;
   public MutableLiveData<Resource> tracksLiveData;

   public TrackListViewModel(TrackRepository getTracks) {
      super();
      this.tracksDataSource = getTracks;
      this.tracksLiveData = new MutableLiveData();
   }
}
