package app.domain.usecase;

import com.evranix.masterPackage.models.UserFollowingArtistsResponce;
import ih.b_2;
import ih.y_2;

/**
 * This callback writes into an IsUserCreatedViewModel. Its result is changed in place and the same
 * object is passed to its liveData.j.
 */
public final class UserFollowingArtistsCallback implements ih.d_2<UserFollowingArtistsResponce> {
    public final IsUserCreatedViewModel repository;

    public UserFollowingArtistsCallback(IsUserCreatedViewModel isUserCreatedViewModel) {
        this.repository = isUserCreatedViewModel;
    }

    @Override // ih.d_2
    public void a(b_2<UserFollowingArtistsResponce> call, Throwable t) {
        IsUserCreatedViewModel isUserCreatedViewModel = this.repository;
        // 123 is set whatever t holds; data keeps any earlier body.
        isUserCreatedViewModel.result.status = 123;
        isUserCreatedViewModel.liveData.j(isUserCreatedViewModel.result);
    }

    @Override // ih.d_2
    public void b(b_2<UserFollowingArtistsResponce> call, y_2<UserFollowingArtistsResponce> response) {
        if (response.a.x == 200) {
            IsUserCreatedViewModel isUserCreatedViewModel = this.repository;
            isUserCreatedViewModel.result.status = 200;
            isUserCreatedViewModel.result.data = response.b;
            isUserCreatedViewModel.liveData.j(isUserCreatedViewModel.result);
            return;
        }
        IsUserCreatedViewModel isUserCreatedViewModel2 = this.repository;
        // Other codes set 124 without clearing data.
        isUserCreatedViewModel2.result.status = 124;
        isUserCreatedViewModel2.liveData.j(isUserCreatedViewModel2.result);
    }
}
