package app.notification;

import app.domain.usecase.SocialLoginRepository;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps SocialLoginRepository, otherwise erased, readable at runtime via reflection.
 */
public final class SocialLoginRepositoryForLoginFactory extends TypeReference<SocialLoginRepository> {
}
