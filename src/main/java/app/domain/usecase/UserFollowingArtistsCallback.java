package app.domain.usecase;

import com.evranix.masterPackage.models.UserFollowingArtistsResponce;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This callback writes into an IsUserCreatedViewModel. Its result is changed in place and the same
 * object is passed to its liveData.j.
 */
public final class UserFollowingArtistsCallback implements Callback<UserFollowingArtistsResponce> {
    public final IsUserCreatedViewModel repository;

    public UserFollowingArtistsCallback(IsUserCreatedViewModel isUserCreatedViewModel) {
        this.repository = isUserCreatedViewModel;
    }

    @Override // ih.d_2
    public void onFailure(Call<UserFollowingArtistsResponce> call, Throwable t) {
        IsUserCreatedViewModel isUserCreatedViewModel = this.repository;
        // 123 is set whatever t holds; data keeps any earlier body.
        isUserCreatedViewModel.result.status = 123;
        isUserCreatedViewModel.liveData.setValue(isUserCreatedViewModel.result);
    }

    @Override // ih.d_2
    public void onResponse(Call<UserFollowingArtistsResponce> call, Response<UserFollowingArtistsResponce> response) {
        if (response.code() == 200) {
            IsUserCreatedViewModel isUserCreatedViewModel = this.repository;
            isUserCreatedViewModel.result.status = 200;
            isUserCreatedViewModel.result.data = response.body();
            isUserCreatedViewModel.liveData.setValue(isUserCreatedViewModel.result);
            return;
        }
        IsUserCreatedViewModel isUserCreatedViewModel2 = this.repository;
        // Other codes set 124 without clearing data.
        isUserCreatedViewModel2.result.status = 124;
        isUserCreatedViewModel2.liveData.setValue(isUserCreatedViewModel2.result);
    }
}
