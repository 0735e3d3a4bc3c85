package com.evranix.masterPackage.application;

import ah.k_2;
import app.domain.usecase.TrackRepository;
import app.notification.PlaybackBinding51;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.TrackListViewModelFactory;
import app.inject.c0_2;
import app.inject.h0_2;
import app.inject.j_2;

/**
 * Shared, stateless function of one argument that builds a TrackListViewModelFactory.
 */
public final class ResolveSingleRefF extends Lambda implements Function1 {
    public static final ResolveSingleRefF INSTANCE = new ResolveSingleRefF();

    public ResolveSingleRefF() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        k_2 $receiver = (k_2) object;
        j_2 resolver = $receiver.c();
        c0_2 trackReference = new PlaybackBinding51();
        // A null lookup result passes this cast. A result of any other type throws
        // ClassCastException.
        TrackRepository trackRepository = (TrackRepository) resolver.a(h0_2.a(trackReference.a), null);
        return new TrackListViewModelFactory(trackRepository);
    }
}
