package app.notification;

import app.domain.usecase.PlaylistViewModel;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps PlaylistViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding68 extends TypeReference<PlaylistViewModel> {
}
