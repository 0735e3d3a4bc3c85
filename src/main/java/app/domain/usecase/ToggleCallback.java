/*
 * Reports the result of a Boolean call for a UserLikesRepository. The body is never read: a 200
 * stores true as data, and each path sets a status and publishes the repository's shared Resource.
 */
package app.domain.usecase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ToggleCallback implements Callback<Boolean> {

    public final UserLikesRepository repository;

    public ToggleCallback(UserLikesRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
            // Other codes set 124 and leave data at whatever the last 200 stored.
            if (response.code() == 200) {
                repository.result.status = 200;
                repository.result.data = true;
                repository.liveData.setValue(repository.result);
            } else {
                // 124 marks an unsuccessful reply
                repository.result.status = 124;
                repository.liveData.setValue(repository.result);

            }

    }

    @Override
    public void onFailure(Call<Boolean> call, Throwable t) {
        // 123 marks a failed connection
        repository.result.status = 123;
        repository.liveData.setValue(repository.result);
    }
}
