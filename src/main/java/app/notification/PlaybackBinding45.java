package app.notification;

import app.domain.usecase.ToggleViewModel;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps ToggleViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding45 extends TypeReference<ToggleViewModel> {
}
