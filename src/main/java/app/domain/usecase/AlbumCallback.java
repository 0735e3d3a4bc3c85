/*
 * Writes the outcome of an album request into the Resource of the AlbumRepository passed in, then
 * gives that same Resource to the repository's liveData, so each of the three paths ends in one
 * setValue.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.AlbumResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AlbumCallback implements Callback<AlbumResponse> {

    public final AlbumRepository repository;

    public AlbumCallback(AlbumRepository repository) {
        this.repository = repository;
    }

        @Override
        public void onResponse(Call<AlbumResponse> call, Response<AlbumResponse> response) {

                // Only code 200 counts as success. Any other code takes the 124 branch, which
                // leaves data as the last successful reply set it.
                if (response.code() == 200) {
                    repository.result.status = 200;
                    repository.result.data = response.body();
                } else {
                    // 124 marks an unsuccessful reply
                    repository.result.status = 124;
                }

            repository.liveData.setValue(repository.result);
        }

        @Override
        public void onFailure(Call<AlbumResponse> call, Throwable t) {
            // 123 marks a failed connection
            repository.result.status = 123;
            repository.liveData.setValue(repository.result);
        }


}
