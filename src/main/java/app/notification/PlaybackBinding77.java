package app.notification;

import app.domain.usecase.IsUserCreatedViewModel;
import app.inject.TypeReference;

/**
 * Subclassing keeps IsUserCreatedViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding77 extends TypeReference<IsUserCreatedViewModel> {
}
