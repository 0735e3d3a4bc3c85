package app.notification;

import org.kodein.di.TypeReference;
import viewmodelfactory.TracksAlbumsArtistsPlaylistsViewModelFactory;

/**
 * Subclassing keeps TracksAlbumsArtistsPlaylistsViewModelFactory, otherwise erased, readable at
 * runtime via reflection.
 */
public final class PlaybackBinding43 extends TypeReference<TracksAlbumsArtistsPlaylistsViewModelFactory> {
}
