/*
 * Subclassing keeps PlaylistsViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.PlaylistsViewModelFactory;

public final class PlaylistsViewModelFactoryReference extends TypeReference<PlaylistsViewModelFactory> {
}
