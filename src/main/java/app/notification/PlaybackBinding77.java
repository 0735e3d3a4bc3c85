package app.notification;

import app.domain.usecase.IsUserCreatedViewModel;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps IsUserCreatedViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding77 extends TypeReference<IsUserCreatedViewModel> {
}
