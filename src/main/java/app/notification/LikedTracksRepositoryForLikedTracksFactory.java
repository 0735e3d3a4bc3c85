package app.notification;

import app.domain.usecase.LikedTracksRepository;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps LikedTracksRepository, otherwise erased, readable at runtime via reflection.
 */
public final class LikedTracksRepositoryForLikedTracksFactory extends TypeReference<LikedTracksRepository> {
}
