/*
 * Receives a track-list request's outcome and publishes it through TrackRepository by mutating its
 * one Resource and passing it to liveData. A response code of exactly 200 stores the tracks; any
 * other code sets 124 and a call that failed sets 123. A new callback is built for each
 * fetchTracks call.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.Track;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.ArrayList;

public final class TrackCallback implements Callback<ArrayList<Track>> {
    public final TrackRepository repository;

    public TrackCallback(TrackRepository trackRepository) {
        this.repository = trackRepository;
    }

    @Override // ih.d_2
    public void onFailure(Call<ArrayList<Track>> call, Throwable t) {
        TrackRepository trackRepository = this.repository;
        trackRepository.result.status = 123;
        trackRepository.liveData.setValue(trackRepository.result);
    }

    @Override // ih.d_2
    public void onResponse(Call<ArrayList<Track>> call, Response<ArrayList<Track>> response) {
        if (response.code() == 200) {
            TrackRepository trackRepository = this.repository;
            trackRepository.result.status = 200;
            trackRepository.result.data = response.body();
            trackRepository.liveData.setValue(trackRepository.result);
            return;
        }
        // Data stays as the last successful page stored it, so a list can arrive alongside status
        // 124.
        TrackRepository trackRepository2 = this.repository;
        trackRepository2.result.status = 124;
        trackRepository2.liveData.setValue(trackRepository2.result);
    }
}
