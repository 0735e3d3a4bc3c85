package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.TracksViewModel;

import app.ui.viewmodel.UserLikedTracksViewModel;

/**
 * Builds UserLikedTracksViewModel. TracksViewModel here is the usecase type, not
 * viewmodel.TracksViewModel.
 */
public final class LikedTracksViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public TracksViewModel getUserLikedTracksDataSource;




    public LikedTracksViewModelFactory(TracksViewModel getUserLikedTracksDataSource) {
        this.getUserLikedTracksDataSource = getUserLikedTracksDataSource;

    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // modelClass is not consulted, and each call returns a new instance.
        return (T) new UserLikedTracksViewModel(getUserLikedTracksDataSource);
    }
}
