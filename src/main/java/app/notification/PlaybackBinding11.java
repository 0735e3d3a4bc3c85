package app.notification;

import app.inject.TypeReference;
import viewmodelfactory.EditDeletePlaylistViewModelFactory;

/**
 * Subclassing keeps EditDeletePlaylistViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
public final class PlaybackBinding11 extends TypeReference<EditDeletePlaylistViewModelFactory> {
}
