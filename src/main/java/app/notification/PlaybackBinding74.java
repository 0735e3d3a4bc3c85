package app.notification;

import app.domain.usecase.TracksViewModel;
import org.kodein.di.TypeReference;

/**
 * Subclassing keeps TracksViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding74 extends TypeReference<TracksViewModel> {
}
