/*
 * Publishes a followed-artists request's outcome into a UserFollowingArtistsRepository, storing a
 * single response object rather than a list. Status 200 stores the body, any other code sets 124
 * and a call that got no response sets 123. Data is only written on success, so later errors leave
 * the previous body visible to observers.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.UserFollowingArtistsResponce;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This callback writes into a UserFollowingArtistsRepository. Its result is changed in place and the same
 * object is passed to its liveData.j.
 */
public final class UserFollowingArtistsCallback implements Callback<UserFollowingArtistsResponce> {
    public final UserFollowingArtistsRepository repository;

    public UserFollowingArtistsCallback(UserFollowingArtistsRepository userFollowingArtistsRepository) {
        this.repository = userFollowingArtistsRepository;
    }

    @Override // ih.d_2
    public void onFailure(Call<UserFollowingArtistsResponce> call, Throwable t) {
        // Retrofit calls this for network errors and for bodies its converter cannot parse, so
        // both map to 123.
        UserFollowingArtistsRepository userFollowingArtistsRepository = this.repository;
        userFollowingArtistsRepository.result.status = 123;
        userFollowingArtistsRepository.liveData.setValue(userFollowingArtistsRepository.result);
    }

    @Override // ih.d_2
    public void onResponse(Call<UserFollowingArtistsResponce> call, Response<UserFollowingArtistsResponce> response) {
        // Only exactly 200 counts as success; other 2xx codes such as 201 still take the 124 path
        // and discard their body.
        if (response.code() == 200) {
            UserFollowingArtistsRepository userFollowingArtistsRepository = this.repository;
            userFollowingArtistsRepository.result.status = 200;
            userFollowingArtistsRepository.result.data = response.body();
            userFollowingArtistsRepository.liveData.setValue(userFollowingArtistsRepository.result);
            return;
        }
        UserFollowingArtistsRepository userFollowingArtistsRepository2 = this.repository;
        userFollowingArtistsRepository2.result.status = 124;
        userFollowingArtistsRepository2.liveData.setValue(userFollowingArtistsRepository2.result);
    }
}
