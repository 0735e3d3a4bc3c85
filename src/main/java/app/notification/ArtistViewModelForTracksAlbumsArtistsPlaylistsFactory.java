package app.notification;

import app.domain.usecase.ArtistViewModel;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps ArtistViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class ArtistViewModelForTracksAlbumsArtistsPlaylistsFactory extends TypeReference<ArtistViewModel> {
}
