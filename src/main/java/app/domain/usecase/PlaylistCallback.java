/*
 * Turns a playlist request's outcome into a status on PlaylistRepository's shared Resource and
 * republishes that object through liveData. Exactly code 200 stores the body with status 200, any
 * other code gives 124, and onFailure gives 123. Because the same Resource is reused, each
 * setValue notifies observers even though the reference never changes.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.Playlist;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.ArrayList;

public final class PlaylistCallback implements Callback<ArrayList<Playlist>> {
    public final PlaylistRepository repository;

    public PlaylistCallback(PlaylistRepository playlistRepository) {
        this.repository = playlistRepository;
    }

    @Override // ih.d_2
    public void onFailure(Call<ArrayList<Playlist>> call, Throwable t) {
        PlaylistRepository playlistRepository = this.repository;
        playlistRepository.result.status = 123;
        playlistRepository.liveData.setValue(playlistRepository.result);
    }

    @Override // ih.d_2
    public void onResponse(Call<ArrayList<Playlist>> call, Response<ArrayList<Playlist>> response) {
        if (response.code() == 200) {
            PlaylistRepository playlistRepository = this.repository;
            playlistRepository.result.status = 200;
            playlistRepository.result.data = response.body();
            playlistRepository.liveData.setValue(playlistRepository.result);
            return;
        }
        PlaylistRepository playlistRepository2 = this.repository;
        // Only status changes on this path; data keeps the page a previous successful call stored.
        playlistRepository2.result.status = 124;
        playlistRepository2.liveData.setValue(playlistRepository2.result);
    }
}
