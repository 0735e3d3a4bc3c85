package app.notification;

import app.domain.usecase.FlagViewModel;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps FlagViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding08 extends TypeReference<FlagViewModel> {
}
