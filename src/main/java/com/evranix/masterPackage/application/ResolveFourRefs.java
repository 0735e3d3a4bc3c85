package com.evranix.masterPackage.application;

import ah.k_2;
import app.domain.usecase.AlbumViewModel;
import app.domain.usecase.ArtistViewModel;
import app.domain.usecase.ToggleViewModel;
import app.domain.usecase.TrackRepository;
import app.notification.PlaybackBinding33;
import app.notification.PlaybackBinding37;
import app.notification.PlaybackBinding41;
import app.notification.PlaybackBinding45;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.TracksLikeViewModelFactory;
import app.inject.c0_2;
import app.inject.h0_2;
import app.inject.j_2;

/**
 * Shared, stateless function of one argument that builds a TracksLikeViewModelFactory from four
 * lookups.
 */
public final class ResolveFourRefs extends Lambda implements Function1 {
    public static final ResolveFourRefs INSTANCE = new ResolveFourRefs();

    public ResolveFourRefs() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // The argument must be a k_2, or this cast throws ClassCastException before any lookup
        // runs.
        k_2 $receiver = (k_2) object;
        // Lookups run in track, album, artist, toggle order. Each calls c() anew and uses its own
        // binding. A failure stops the later lookups.
        j_2 trackResolver = $receiver.c();
        c0_2 trackReference = new PlaybackBinding33();
        TrackRepository trackRepository = (TrackRepository) trackResolver.a(h0_2.a(trackReference.a), null);
        j_2 albumResolver = $receiver.c();
        c0_2 albumReference = new PlaybackBinding37();
        AlbumViewModel albumViewModel = (AlbumViewModel) albumResolver.a(h0_2.a(albumReference.a), null);
        j_2 artistResolver = $receiver.c();
        c0_2 artistReference = new PlaybackBinding41();
        ArtistViewModel artistViewModel = (ArtistViewModel) artistResolver.a(h0_2.a(artistReference.a), null);
        j_2 toggleResolver = $receiver.c();
        c0_2 toggleReference = new PlaybackBinding45();
        ToggleViewModel toggleViewModel = (ToggleViewModel) toggleResolver.a(h0_2.a(toggleReference.a), null);
        // The arguments follow the lookup order. All four have distinct types, so a swap fails to
        // compile.
        return new TracksLikeViewModelFactory(trackRepository, albumViewModel, artistViewModel, toggleViewModel);
    }
}
