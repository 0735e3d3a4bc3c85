package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.FlagViewModel;
import app.domain.usecase.ToggleViewModel;
import app.domain.usecase.UpdatePlaylistViewModel;

import app.ui.viewmodel.ListenTrackViewModel;

/**
 * Builds ListenTrackViewModel from setUserLikesDataSource, editPlayListDataSource and
 * setUserListenTrack, kept in that order in both constructors.
 */
public final class ListenTrackViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public ToggleViewModel setUserLikesDataSource;
    public UpdatePlaylistViewModel editPlayListDataSource;
    public FlagViewModel setUserListenTrack;


    public ListenTrackViewModelFactory(ToggleViewModel setUserLikesDataSource
            , UpdatePlaylistViewModel editPlayListDataSource, FlagViewModel setUserListenTrack) {
        this.setUserLikesDataSource = setUserLikesDataSource;
        this.editPlayListDataSource = editPlayListDataSource;
        this.setUserListenTrack = setUserListenTrack;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is never read, so every call makes a new ListenTrackViewModel. The fields are
        // public and mutable, and reassignments reach only later instances.
        return (T) new ListenTrackViewModel(setUserLikesDataSource, editPlayListDataSource
                , this.setUserListenTrack);
    }
}
