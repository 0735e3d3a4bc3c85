package app.notification;

import app.domain.usecase.UpdatePlaylistViewModel;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps UpdatePlaylistViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding65 extends TypeReference<UpdatePlaylistViewModel> {
}
