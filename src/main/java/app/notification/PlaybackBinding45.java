package app.notification;

import app.domain.usecase.ToggleViewModel;
import app.inject.TypeReference;

/**
 * Subclassing keeps ToggleViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding45 extends TypeReference<ToggleViewModel> {
}
