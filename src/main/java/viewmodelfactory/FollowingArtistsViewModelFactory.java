package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.IsUserCreatedViewModel;

import app.ui.viewmodel.UserFollowingArtistsViewModel;

/**
 * Builds UserFollowingArtistsViewModel. Its single dependency is typed IsUserCreatedViewModel and
 * passed through unchanged.
 */
public final class FollowingArtistsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public IsUserCreatedViewModel getUserFollowingArtistsDataSource;


    public FollowingArtistsViewModelFactory(IsUserCreatedViewModel getUserFollowingArtistsDataSource) {
        this.getUserFollowingArtistsDataSource = getUserFollowingArtistsDataSource;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // modelClass is not read. ViewModelProvider calls this only when its store holds no
        // instance for the key.
        return (T) new UserFollowingArtistsViewModel(getUserFollowingArtistsDataSource);
    }
}
