/*
 * Builds ListenTrackViewModel for a ViewModelProvider from three repositories: user likes,
 * playlist updates and listened tracks. The constructor stores each in a public field, and create
 * reads all three fields at call time and passes them in that same order, so every view model from
 * one factory shares the same three instances.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.ListenTrackRepository;
import app.domain.usecase.UserLikesRepository;
import app.domain.usecase.UpdatePlaylistRepository;

import app.ui.viewmodel.ListenTrackViewModel;

public final class ListenTrackViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public UserLikesRepository setUserLikesDataSource;
    public UpdatePlaylistRepository editPlayListDataSource;
    public ListenTrackRepository setUserListenTrack;


    public ListenTrackViewModelFactory(UserLikesRepository setUserLikesDataSource
            , UpdatePlaylistRepository editPlayListDataSource, ListenTrackRepository setUserListenTrack) {
        this.setUserLikesDataSource = setUserLikesDataSource;
        this.editPlayListDataSource = editPlayListDataSource;
        this.setUserListenTrack = setUserListenTrack;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is never consulted, so the cast to T is unchecked.
        return (T) new ListenTrackViewModel(setUserLikesDataSource, editPlayListDataSource
                , this.setUserListenTrack);
    }
}
