/*
 * Lets a ViewModelProvider create UserLikedTracksViewModel objects that all share the
 * LikedTracksRepository kept in the public field.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.LikedTracksRepository;

import app.ui.viewmodel.UserLikedTracksViewModel;

/**
 * Builds UserLikedTracksViewModel. LikedTracksRepository here is the usecase type, not
 * viewmodel.TracksViewModel.
 */
public final class LikedTracksViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public LikedTracksRepository getUserLikedTracksDataSource;




    public LikedTracksViewModelFactory(LikedTracksRepository getUserLikedTracksDataSource) {
        this.getUserLikedTracksDataSource = getUserLikedTracksDataSource;

    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // ViewModelProvider caches view models in its store, so this runs only when no instance
        // exists yet for the requested key; modelClass itself is not read.
        return (T) new UserLikedTracksViewModel(getUserLikedTracksDataSource);
    }
}
