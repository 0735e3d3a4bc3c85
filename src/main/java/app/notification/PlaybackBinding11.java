package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.EditDeletePlaylistViewModelFactory;

/**
 * Subclassing keeps EditDeletePlaylistViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
public final class PlaybackBinding11 extends TypeReference<EditDeletePlaylistViewModelFactory> {
}
