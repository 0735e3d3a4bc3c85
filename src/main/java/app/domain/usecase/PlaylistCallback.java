package app.domain.usecase;

import com.evranix.masterPackage.models.Playlist;
import ih.b_2;
import ih.y_2;
import java.util.ArrayList;

/**
 * Writes each call outcome into the repository's one shared Resource and passes that same object
 * to liveData.j.
 */
public final class PlaylistCallback implements ih.d_2<ArrayList<Playlist>> {
    public final PlaylistRepository repository;

    public PlaylistCallback(PlaylistRepository playlistRepository) {
        this.repository = playlistRepository;
    }

    @Override // ih.d_2
    public void a(b_2<ArrayList<Playlist>> call, Throwable t) {
        PlaylistRepository playlistRepository = this.repository;
        // Status 123 is set whatever t holds; data keeps whatever an earlier call stored.
        playlistRepository.result.status = 123;
        playlistRepository.liveData.j(playlistRepository.result);
    }

    @Override // ih.d_2
    public void b(b_2<ArrayList<Playlist>> call, y_2<ArrayList<Playlist>> response) {
        if (response.a.x == 200) {
            PlaylistRepository playlistRepository = this.repository;
            playlistRepository.result.status = 200;
            playlistRepository.result.data = response.b;
            playlistRepository.liveData.j(playlistRepository.result);
            return;
        }
        PlaylistRepository playlistRepository2 = this.repository;
        // Any code other than 200 gives 124 and leaves data as before.
        playlistRepository2.result.status = 124;
        playlistRepository2.liveData.j(playlistRepository2.result);
    }
}
