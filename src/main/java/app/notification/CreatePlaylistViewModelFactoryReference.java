/*
 * Subclassing TypeReference keeps CreatePlaylistViewModelFactory readable at runtime despite its
 * generic erasure.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.CreatePlaylistViewModelFactory;

public final class CreatePlaylistViewModelFactoryReference extends TypeReference<CreatePlaylistViewModelFactory> {
}
