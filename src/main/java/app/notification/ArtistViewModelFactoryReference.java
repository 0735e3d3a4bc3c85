/*
 * Subclassing TypeReference keeps ArtistViewModelFactory readable at runtime despite generic
 * erasure.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.ArtistViewModelFactory;

public final class ArtistViewModelFactoryReference extends TypeReference<ArtistViewModelFactory> {
}
