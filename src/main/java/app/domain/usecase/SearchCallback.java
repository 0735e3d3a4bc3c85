package app.domain.usecase;

import com.evranix.masterPackage.models.Playlist;
import ih.b_2;
import ih.y_2;
import java.util.ArrayList;

/**
 * Records each search outcome in the repository's one shared Resource and passes that same object
 * to liveData.j.
 */
public final class SearchCallback implements ih.d_2<ArrayList<Playlist>> {
    public final SearchRepository repository;

    public SearchCallback(SearchRepository searchRepository) {
        this.repository = searchRepository;
    }

    @Override // ih.d_2
    public void a(b_2<ArrayList<Playlist>> call, Throwable t) {
        SearchRepository searchRepository = this.repository;
        // 123 is set whatever t holds; earlier data stays in place.
        searchRepository.result.status = 123;
        searchRepository.liveData.j(searchRepository.result);
    }

    @Override // ih.d_2
    public void b(b_2<ArrayList<Playlist>> call, y_2<ArrayList<Playlist>> response) {
        if (response.a.x == 200) {
            SearchRepository searchRepository = this.repository;
            searchRepository.result.status = 200;
            searchRepository.result.data = response.b;
            searchRepository.liveData.j(searchRepository.result);
            return;
        }
        SearchRepository searchRepository2 = this.repository;
        // Non-200 codes give 124 without clearing data.
        searchRepository2.result.status = 124;
        searchRepository2.liveData.j(searchRepository2.result);
    }
}
