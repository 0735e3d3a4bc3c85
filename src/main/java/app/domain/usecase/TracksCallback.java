/*
 * Writes the list of tracks from a reply into the LikedTracksRepository's shared Resource and
 * publishes it through that repository's liveData, once on each of the success, non-200 and
 * failure paths.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.Track;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TracksCallback implements Callback<ArrayList<Track>> {

    public final LikedTracksRepository repository;

    public TracksCallback(LikedTracksRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<ArrayList<Track>> call, Response<ArrayList<Track>> response) {

        if (response.code() == 200) {
            repository.result.status = 200;
            // The list is stored as returned. A 200 with no body stores null, and the 124 and 123
            // paths keep the previous list.
            repository.result.data = response.body();
            repository.liveData.setValue(repository.result);
        } else {
            // 124 marks an unsuccessful reply
            repository.result.status = 124;
            repository.liveData.setValue(repository.result);

        }
    }

    @Override
    public void onFailure(Call<ArrayList<Track>> call, Throwable t) {
        // 123 marks a failed connection
        repository.result.status = 123;
        repository.liveData.setValue(repository.result);


    }
}
