package app.domain.usecase;

import com.evranix.masterPackage.models.Track;
import ih.b_2;
import ih.y_2;
import java.util.ArrayList;

/**
 * Writes track results into the repository's shared Resource. liveData is read when the method
 * runs, so a replacement made through setLiveData is used.
 */
public final class TrackCallback implements ih.d_2<ArrayList<Track>> {
    public final TrackRepository repository;

    public TrackCallback(TrackRepository trackRepository) {
        this.repository = trackRepository;
    }

    @Override // ih.d_2
    public void a(b_2<ArrayList<Track>> call, Throwable t) {
        TrackRepository trackRepository = this.repository;
        trackRepository.result.status = 123;
        trackRepository.liveData.j(trackRepository.result);
    }

    @Override // ih.d_2
    public void b(b_2<ArrayList<Track>> call, y_2<ArrayList<Track>> response) {
        if (response.a.x == 200) {
            TrackRepository trackRepository = this.repository;
            trackRepository.result.status = 200;
            trackRepository.result.data = response.b;
            trackRepository.liveData.j(trackRepository.result);
            return;
        }
        TrackRepository trackRepository2 = this.repository;
        // Non-200 gives 124 and keeps prior data.
        trackRepository2.result.status = 124;
        trackRepository2.liveData.j(trackRepository2.result);
    }
}
