/*
 * Subclassing keeps LikedTracksViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.LikedTracksViewModelFactory;

public final class LikedTracksViewModelFactoryReference extends TypeReference<LikedTracksViewModelFactory> {
}
