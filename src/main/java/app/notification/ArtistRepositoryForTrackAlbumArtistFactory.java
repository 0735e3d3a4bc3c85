package app.notification;

import app.domain.usecase.ArtistRepository;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps ArtistRepository, otherwise erased, readable at runtime via reflection.
 */
public final class ArtistRepositoryForTrackAlbumArtistFactory extends TypeReference<ArtistRepository> {
}
