package app.notification;

import app.domain.usecase.AlbumViewModel;
import app.inject.TypeReference;

/**
 * Subclassing keeps AlbumViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding10 extends TypeReference<AlbumViewModel> {
}
