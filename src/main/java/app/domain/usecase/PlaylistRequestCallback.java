/*
 * Publishes the outcome of a playlist request through the CreatePlaylistRepository's liveData. A
 * 200 passes on the reply's request status, or null when the body is empty. A non-200 reply or a
 * failed call builds a RequestStatus from the failed_to_connect string and false.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.RequestStatus;
import com.evranix.masterPackage.models.UpdatePlayListResponce;
import com.evranix.naghamatsudanya.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public  final class PlaylistRequestCallback implements Callback<UpdatePlayListResponce> {

    public final CreatePlaylistRepository repository;

    public PlaylistRequestCallback(CreatePlaylistRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<UpdatePlayListResponce> call, Response<UpdatePlayListResponce> response) {
            if (response.code() == 200) {
                repository.result.status = 200;
                repository.result.data = response.body() != null ? response.body().getRequestStatus() : null;

            } else {
                // This path reads resources from the repository's context, so that context must be
                // set before a reply arrives.
                repository.result.data = new RequestStatus(repository.context.getResources().getString(R.string.failed_to_connect), false);
                // 124 marks an unsuccessful reply
                repository.result.status = 124;

            }
            repository.liveData.setValue(repository.result);

    }

    @Override
    public void onFailure(Call<UpdatePlayListResponce> call, Throwable t) {

        repository.result.data=new RequestStatus(repository.context.getResources().getString(R.string.failed_to_connect), false);
        // 123 marks a failed connection
        repository.result.status = 123;
        repository.liveData.setValue(repository.result);


    }
}
