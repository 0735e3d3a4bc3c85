/*
 * Loads a playlist's tracks on request and republishes each non-null result through its own
 * tracksLiveData, so screens watch one stable LiveData while each load uses a fresh one on the
 * repository.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.TrackRepository;

public final class TracksViewModel extends ViewModel {
   public TrackRepository tracksDataSource;
   public MutableLiveData<Resource> tracksLiveData;

   public final void loadTracks(int playlistId, int offset) {
      this.tracksDataSource.setLiveData(new MutableLiveData());
      // The playlist id goes in fetchTracks' playlistId slot; the offset selects the page.
      this.tracksDataSource.loadPlaylistTracks(playlistId, offset);
      // Attached after the load starts. A LiveData hands its latest value to a newly added
      // observer, so a result set before this line is still delivered.
      this.tracksDataSource.liveData.observeForever(new Observer<Resource>() {
         @Override
         public final void onChanged(Resource tracks) {
            if (tracks != null) {
               TracksViewModel.this.tracksLiveData.setValue(tracks);
            }

         }
      });
   }

   public TracksViewModel(TrackRepository getTracks) {
      super();
      this.tracksDataSource = getTracks;
      this.tracksLiveData = new MutableLiveData();
   }
}
