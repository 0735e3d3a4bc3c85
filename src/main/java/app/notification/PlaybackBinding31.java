package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.FollowingArtistsViewModelFactory;

/**
 * Subclassing keeps FollowingArtistsViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
public final class PlaybackBinding31 extends TypeReference<FollowingArtistsViewModelFactory> {
}
