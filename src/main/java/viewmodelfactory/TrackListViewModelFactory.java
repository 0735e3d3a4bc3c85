/*
 * Lets a ViewModelProvider build TrackListViewModel instances, each given the TrackRepository
 * stored by the constructor.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.TrackRepository;

import app.ui.viewmodel.TrackListViewModel;

public final class TrackListViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public TrackRepository getTracks;

    public TrackListViewModelFactory(TrackRepository getTracks) {
        this.getTracks = getTracks;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // modelClass is not read, so the unchecked cast relies on callers requesting
        // TrackListViewModel.
        return (T) new TrackListViewModel(this.getTracks);
    }

}
