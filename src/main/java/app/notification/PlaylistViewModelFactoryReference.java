/*
 * Subclassing keeps PlaylistViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.PlaylistViewModelFactory;

public final class PlaylistViewModelFactoryReference extends TypeReference<PlaylistViewModelFactory> {
}
