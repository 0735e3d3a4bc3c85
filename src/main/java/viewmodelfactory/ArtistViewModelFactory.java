package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.ArtistViewModel;

import app.ui.viewmodel.ArtistsViewModel;

/**
 * Supplies ArtistsViewModel built from one ArtistViewModel, stored as given.
 */
public final class ArtistViewModelFactory extends ViewModelProvider.NewInstanceFactory {


    public ArtistViewModel getArtists;

    public ArtistViewModelFactory(ArtistViewModel getArtists) {
        this.getArtists = getArtists;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked. Every call creates a fresh ArtistsViewModel around the same
        // getArtists instance.
        return (T) new ArtistsViewModel(this.getArtists);
    }
}
