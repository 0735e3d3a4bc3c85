package app.notification;

import app.domain.usecase.UserFollowingArtistsRepository;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps UserFollowingArtistsRepository, otherwise erased, readable at runtime via reflection.
 */
public final class UserFollowingArtistsRepositoryForFollowingArtistsFactory extends TypeReference<UserFollowingArtistsRepository> {
}
