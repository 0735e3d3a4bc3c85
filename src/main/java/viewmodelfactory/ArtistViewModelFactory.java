/*
 * Lets a ViewModelProvider build ArtistsViewModel instances, each handed the same ArtistRepository
 * stored by the constructor.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.ArtistRepository;

import app.ui.viewmodel.ArtistsViewModel;

/**
 * Supplies ArtistsViewModel built from one ArtistRepository, stored as given.
 */
public final class ArtistViewModelFactory extends ViewModelProvider.NewInstanceFactory {


    public ArtistRepository getArtists;

    public ArtistViewModelFactory(ArtistRepository getArtists) {
        this.getArtists = getArtists;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The field is read at each call, so reassigning the public getArtists affects only view
        // models created afterwards.
        return (T) new ArtistsViewModel(this.getArtists);
    }
}
