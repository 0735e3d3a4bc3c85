package com.evranix.masterPackage.application;

import app.notification.PlaybackBinding06;
import app.notification.PlaybackBinding10;
import app.notification.PlaybackBinding14;
import app.notification.PlaybackBinding18;
import app.domain.usecase.AlbumViewModel;
import app.domain.usecase.ArtistViewModel;
import app.domain.usecase.SearchRepository;
import app.domain.usecase.TrackRepository;
import viewmodelfactory.TracksAlbumsArtistsPlaylistsViewModelFactory;

public final class TracksAlbumsArtistsPlaylistsFactoryProvider extends rd.i_2 implements qd.l_2 {
    public static final TracksAlbumsArtistsPlaylistsFactoryProvider INSTANCE = new TracksAlbumsArtistsPlaylistsFactoryProvider();

    public TracksAlbumsArtistsPlaylistsFactoryProvider() {
        super(1);
    }

    @Override
    public Object e(Object receiver) {
        // The receiver must be an ah.k_2, or the cast throws ClassCastException.
        xg.i_2 scope = (ah.k_2) receiver;
        // Four dependencies resolve in constructor order: TrackRepository, AlbumViewModel,
        // ArtistViewModel, SearchRepository. If any lookup throws, the factory is never
        // constructed.
        return new TracksAlbumsArtistsPlaylistsViewModelFactory((TrackRepository) scope.c().a(xg.h0_2.a(new PlaybackBinding06().a), null), (AlbumViewModel) scope.c().a(xg.h0_2.a(new PlaybackBinding10().a), null), (ArtistViewModel) scope.c().a(xg.h0_2.a(new PlaybackBinding14().a), null), (SearchRepository) scope.c().a(xg.h0_2.a(new PlaybackBinding18().a), null));
    }
}
