package app.notification;

import app.domain.usecase.AlbumRepository;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps AlbumRepository, otherwise erased, readable at runtime via reflection.
 */
public final class AlbumRepositoryForTracksLikeFactory extends TypeReference<AlbumRepository> {
}
