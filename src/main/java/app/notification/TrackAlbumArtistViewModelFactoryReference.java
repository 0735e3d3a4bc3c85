/*
 * Subclassing keeps TrackAlbumArtistViewModelFactory, otherwise erased, readable at runtime via
 * reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.TrackAlbumArtistViewModelFactory;

public final class TrackAlbumArtistViewModelFactoryReference extends TypeReference<TrackAlbumArtistViewModelFactory> {
}
