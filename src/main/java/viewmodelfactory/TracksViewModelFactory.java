/*
 * Lets a ViewModelProvider build TracksViewModel instances that all share the TrackRepository
 * given to the constructor.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.TrackRepository;

import app.ui.viewmodel.TracksViewModel;

/**
 * Builds the TracksViewModel from package viewmodel, not the LikedTracksRepository used by
 * LikedTracksViewModelFactory.
 */
public final class TracksViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public TrackRepository getTracks;

    public TracksViewModelFactory(TrackRepository getTracks) {
        this.getTracks = getTracks;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // ViewModelProvider calls this only when its store has no view model for the key, and
        // modelClass is never read.
        return (T) new TracksViewModel(this.getTracks);
    }
}
