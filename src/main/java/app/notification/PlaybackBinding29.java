package app.notification;

import app.domain.usecase.ArtistViewModel;
import app.inject.TypeReference;

/**
 * Subclassing keeps ArtistViewModel, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding29 extends TypeReference<ArtistViewModel> {
}
