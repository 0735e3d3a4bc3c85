/*
 * Subclassing TypeReference keeps AlbumViewModelFactory readable at runtime despite generic
 * erasure.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.AlbumViewModelFactory;

public final class AlbumViewModelFactoryReference extends TypeReference<AlbumViewModelFactory> {
}
