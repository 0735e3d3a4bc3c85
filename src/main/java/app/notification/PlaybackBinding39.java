package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.ListenTrackViewModelFactory;

/**
 * Subclassing keeps ListenTrackViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
public final class PlaybackBinding39 extends TypeReference<ListenTrackViewModelFactory> {
}
