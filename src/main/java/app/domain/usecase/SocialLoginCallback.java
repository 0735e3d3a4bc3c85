/*
 * Handles the reply to a social login call for a SocialLoginRepository. A 200 wraps the body in an
 * IsUserCreatedModel marked as created. Other codes set status 124 and failed calls set 123, and
 * both leave data as the last success set it.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.IsUserCreatedModel;
import com.evranix.masterPackage.models.SocialLoginObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes the reply into the repository's shared result, which is handed to liveData.j on every
 * path.
 */
public final class SocialLoginCallback implements Callback<SocialLoginObject> {

    public final SocialLoginRepository repository;

    public SocialLoginCallback(SocialLoginRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<SocialLoginObject> call, Response<SocialLoginObject> response) {
            if (response.code() == 200) {
                repository.result.status = 200;
                IsUserCreatedModel userCreatedModel = new IsUserCreatedModel();
                userCreatedModel.setUserCreated(true);
                userCreatedModel.setSocialLoginObject(response.body());
                // A 200 with an empty body still marks the user as created, with a null login
                // object.
                repository.result.data = userCreatedModel;
            } else {
                // 124 marks an unsuccessful reply
                repository.result.status = 124;
                String str = String.valueOf(response.errorBody());
            }
            repository.liveData.setValue(repository.result);

    }

    @Override
    public void onFailure(Call<SocialLoginObject> call, Throwable t) {
        // 123 marks a failed connection
        repository.result.status = 123;
        String message = String.valueOf(t.getLocalizedMessage());
        repository.liveData.setValue(repository.result);
    }
}
