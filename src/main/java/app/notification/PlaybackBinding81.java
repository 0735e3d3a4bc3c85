package app.notification;

import app.domain.usecase.PlaylistViewModel;
import app.inject.TypeReference;

/**
 * Subclassing keeps PlaylistViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding81 extends TypeReference<PlaylistViewModel> {
}
