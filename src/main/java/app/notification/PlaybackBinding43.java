package app.notification;

import app.inject.TypeReference;
import viewmodelfactory.TracksAlbumsArtistsPlaylistsViewModelFactory;

/**
 * Subclassing keeps TracksAlbumsArtistsPlaylistsViewModelFactory, otherwise erased, readable at
 * runtime via reflection.
 */
public final class PlaybackBinding43 extends TypeReference<TracksAlbumsArtistsPlaylistsViewModelFactory> {
}
