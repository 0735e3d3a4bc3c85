package app.notification;

import app.inject.TypeReference;
import viewmodelfactory.TrackListViewModelFactory;

/**
 * Subclassing keeps TrackListViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
public final class PlaybackBinding07 extends TypeReference<TrackListViewModelFactory> {
}
