package com.evranix.masterPackage.application;

import ah.k_2;
import app.domain.usecase.AlbumViewModel;
import app.domain.usecase.ArtistViewModel;
import app.domain.usecase.TrackRepository;
import app.notification.PlaybackBinding21;
import app.notification.PlaybackBinding25;
import app.notification.PlaybackBinding29;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.TrackAlbumArtistViewModelFactory;
import app.inject.c0_2;
import app.inject.h0_2;
import app.inject.j_2;

/**
 * Shared, stateless function of one argument that builds a TrackAlbumArtistViewModelFactory from
 * three lookups.
 */
public final class ResolveThreeRefsA extends Lambda implements Function1 {
    public static final ResolveThreeRefsA INSTANCE = new ResolveThreeRefsA();

    public ResolveThreeRefsA() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // The argument must be a k_2, or this cast throws ClassCastException before any lookup
        // runs.
        k_2 $receiver = (k_2) object;
        // c() is called anew before each lookup, and each lookup uses its own new binding object.
        // If one lookup throws, the later ones never run.
        j_2 trackResolver = $receiver.c();
        c0_2 trackReference = new PlaybackBinding21();
        TrackRepository trackRepository = (TrackRepository) trackResolver.a(h0_2.a(trackReference.a), null);
        j_2 albumResolver = $receiver.c();
        c0_2 albumReference = new PlaybackBinding25();
        AlbumViewModel albumViewModel = (AlbumViewModel) albumResolver.a(h0_2.a(albumReference.a), null);
        j_2 artistResolver = $receiver.c();
        c0_2 artistReference = new PlaybackBinding29();
        ArtistViewModel artistViewModel = (ArtistViewModel) artistResolver.a(h0_2.a(artistReference.a), null);
        return new TrackAlbumArtistViewModelFactory(trackRepository, albumViewModel, artistViewModel);
    }
}
