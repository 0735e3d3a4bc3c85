package app.notification;

import app.domain.usecase.SearchRepository;
import app.inject.TypeReference;

/**
 * Subclassing keeps SearchRepository, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding32 extends TypeReference<SearchRepository> {
}
