/*
 * Writes the outcome of an artist request into the ArtistRepository's shared Resource and
 * publishes it through the repository's liveData, once on each of the success, non-200 and failure
 * paths.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.ArtistResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ArtistCallback implements Callback<ArtistResponse> {

    public final ArtistRepository repository;

    public ArtistCallback(ArtistRepository repository) {
        this.repository = repository;
    }


        @Override
        public void onResponse(Call<ArtistResponse> call, Response<ArtistResponse> response) {

                // Only code 200 counts as success. Any other code sets 124 and leaves data as the
                // last successful reply set it.
                if (response.code() == 200) {
                    repository.result.status = 200;
                    repository.result.data = response.body();
                    repository.liveData.setValue(repository.result);
                } else {
                    // 124 marks an unsuccessful reply
                    repository.result.status = 124;
                    repository.liveData.setValue(repository.result);

                }


        }

        @Override
        public void onFailure(Call<ArtistResponse> call, Throwable t) {
            // 123 marks a failed connection
            repository.result.status = 123;
            repository.liveData.setValue(repository.result);
        }

}
