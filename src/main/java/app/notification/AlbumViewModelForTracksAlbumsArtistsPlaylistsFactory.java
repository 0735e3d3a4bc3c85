package app.notification;

import app.domain.usecase.AlbumViewModel;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps AlbumViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class AlbumViewModelForTracksAlbumsArtistsPlaylistsFactory extends TypeReference<AlbumViewModel> {
}
