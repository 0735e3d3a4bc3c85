package app.notification;

import app.domain.usecase.PlaylistStatusViewModel;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps PlaylistStatusViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding57 extends TypeReference<PlaylistStatusViewModel> {
}
