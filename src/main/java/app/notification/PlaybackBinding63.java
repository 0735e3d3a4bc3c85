package app.notification;

import app.inject.TypeReference;
import viewmodelfactory.TrackAlbumArtistViewModelFactory;

/**
 * Subclassing keeps TrackAlbumArtistViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
public final class PlaybackBinding63 extends TypeReference<TrackAlbumArtistViewModelFactory> {
}
