/*
 * Subclassing keeps LanguageRepository, otherwise erased, readable at runtime via reflection.
 */
package app.notification;

import app.domain.usecase.LanguageRepository;
import org.kodein.di.TypeReference;

public final class LanguageRepositoryReference extends TypeReference<LanguageRepository> {
}
