package app.notification;

import app.domain.usecase.UserLikesRepository;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps UserLikesRepository, otherwise erased, readable at runtime via reflection.
 */
public final class UserLikesRepositoryForTracksLikeFactory extends TypeReference<UserLikesRepository> {
}
