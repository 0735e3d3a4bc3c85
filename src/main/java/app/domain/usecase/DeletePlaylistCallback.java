/*
 * Turns the reply to a playlist delete into a Boolean held in the DeletePlaylistRepository's
 * shared Resource and publishes it through that repository's liveData. On 200 the data is the
 * statusAction flag from the reply's request status. On a failed call it is false, and on a
 * non-200 reply it keeps its last value.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.RequestStatus;
import com.evranix.masterPackage.models.UpdatePlayListResponce;
import java.util.Objects;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public  final class DeletePlaylistCallback implements Callback<UpdatePlayListResponce> {

    public final DeletePlaylistRepository repository;

    public DeletePlaylistCallback(DeletePlaylistRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<UpdatePlayListResponce> call, Response<UpdatePlayListResponce> response) {
            if (response.code() == 200) {
                UpdatePlayListResponce body = response.body();
                RequestStatus requestStatus;
                Boolean statusAction;
                // A missing body or request status leaves statusAction null, which makes
                // requireNonNull below throw NullPointerException before setValue runs, so that
                // reply is never published.
                if (body != null && (requestStatus = body.getRequestStatus()) != null) {
                    statusAction = requestStatus.getStatusAction();
                } else {
                    statusAction = null;
                }
                Objects.requireNonNull(statusAction);
                repository.result.data= statusAction;
                repository.result.status = 200;
            }else{
                // 124 marks an unsuccessful reply
                repository.result.status = 124;

            }

            repository.liveData.setValue(repository.result);

    }

    @Override
    public void onFailure(Call<UpdatePlayListResponce> call, Throwable t) {


        repository.result.data=false;
        // 123 marks a failed connection
        repository.result.status = 123;

        repository.liveData.setValue(repository.result);

        }
}
