/*
 * Subclassing keeps FollowingArtistsViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.FollowingArtistsViewModelFactory;

public final class FollowingArtistsViewModelFactoryReference extends TypeReference<FollowingArtistsViewModelFactory> {
}
