package app.notification;

import app.domain.usecase.LanguageRepository;
import app.inject.TypeReference;

/**
 * Subclassing keeps LanguageRepository, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding20 extends TypeReference<LanguageRepository> {
}
