package app.notification;

import app.inject.TypeReference;
import viewmodelfactory.PlaylistViewModelFactory;

/**
 * Subclassing keeps PlaylistViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
public final class PlaybackBinding52 extends TypeReference<PlaylistViewModelFactory> {
}
