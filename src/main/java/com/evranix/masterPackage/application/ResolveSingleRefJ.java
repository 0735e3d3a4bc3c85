package com.evranix.masterPackage.application;

import ah.k_2;
import app.domain.usecase.TracksViewModel;
import app.notification.PlaybackBinding74;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.LikedTracksViewModelFactory;
import app.inject.c0_2;
import app.inject.h0_2;
import app.inject.j_2;

/**
 * Shared, stateless function of one argument that builds a LikedTracksViewModelFactory.
 */
public final class ResolveSingleRefJ extends Lambda implements Function1 {
    public static final ResolveSingleRefJ INSTANCE = new ResolveSingleRefJ();

    public ResolveSingleRefJ() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        k_2 $receiver = (k_2) object;
        j_2 resolver = $receiver.c();
        c0_2 tracksReference = new PlaybackBinding74();
        // A null lookup result passes this cast. A result of any other type throws
        // ClassCastException.
        TracksViewModel tracksViewModel = (TracksViewModel) resolver.a(h0_2.a(tracksReference.a), null);
        return new LikedTracksViewModelFactory(tracksViewModel);
    }
}
