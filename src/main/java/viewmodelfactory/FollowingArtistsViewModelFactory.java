/*
 * Lets a ViewModelProvider create UserFollowingArtistsViewModel objects, each given the same
 * repository instance held in the public field.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.UserFollowingArtistsRepository;

import app.ui.viewmodel.UserFollowingArtistsViewModel;

/**
 * Builds UserFollowingArtistsViewModel. Its single dependency is typed UserFollowingArtistsRepository and
 * passed through unchanged.
 */
public final class FollowingArtistsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Public and non-final: code outside the factory may replace it, and the next create call uses
     * the new value.
     */
    public UserFollowingArtistsRepository getUserFollowingArtistsDataSource;


    public FollowingArtistsViewModelFactory(UserFollowingArtistsRepository getUserFollowingArtistsDataSource) {
        this.getUserFollowingArtistsDataSource = getUserFollowingArtistsDataSource;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // The cast to T is unchecked because modelClass is ignored.
        return (T) new UserFollowingArtistsViewModel(getUserFollowingArtistsDataSource);
    }
}
