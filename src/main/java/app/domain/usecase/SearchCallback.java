/*
 * Receives a search request's outcome and publishes it through SearchRepository's shared Resource
 * and liveData. The callback mutates that single object in place: 200 stores the playlist list,
 * any other HTTP code sets 124 and a call failure sets 123. It is created per request by
 * SearchRepository.search.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.Playlist;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.ArrayList;

public final class SearchCallback implements Callback<ArrayList<Playlist>> {
    public final SearchRepository repository;

    public SearchCallback(SearchRepository searchRepository) {
        this.repository = searchRepository;
    }

    @Override // ih.d_2
    public void onFailure(Call<ArrayList<Playlist>> call, Throwable t) {
        SearchRepository searchRepository = this.repository;
        searchRepository.result.status = 123;
        searchRepository.liveData.setValue(searchRepository.result);
    }

    @Override // ih.d_2
    public void onResponse(Call<ArrayList<Playlist>> call, Response<ArrayList<Playlist>> response) {
        if (response.code() == 200) {
            SearchRepository searchRepository = this.repository;
            searchRepository.result.status = 200;
            searchRepository.result.data = response.body();
            searchRepository.liveData.setValue(searchRepository.result);
            return;
        }
        // The body is not stored here, so results from an earlier successful search remain in data
        // with status 124.
        SearchRepository searchRepository2 = this.repository;
        searchRepository2.result.status = 124;
        searchRepository2.liveData.setValue(searchRepository2.result);
    }
}
