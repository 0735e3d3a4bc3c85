package app.notification;

import app.inject.TypeReference;
import viewmodelfactory.TracksViewModelFactory;

/**
 * Subclassing keeps TracksViewModelFactory, otherwise erased, readable at runtime via reflection.
 */
public final class PlaybackBinding69 extends TypeReference<TracksViewModelFactory> {
}
