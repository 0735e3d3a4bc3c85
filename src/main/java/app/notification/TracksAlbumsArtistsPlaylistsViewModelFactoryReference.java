/*
 * Subclassing keeps TracksAlbumsArtistsPlaylistsViewModelFactory, otherwise erased, readable at
 * runtime via reflection.
 */
package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.TracksAlbumsArtistsPlaylistsViewModelFactory;

public final class TracksAlbumsArtistsPlaylistsViewModelFactoryReference extends TypeReference<TracksAlbumsArtistsPlaylistsViewModelFactory> {
}
