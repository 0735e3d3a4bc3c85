package com.evranix.masterPackage.application;

import ah.k_2;
import app.domain.usecase.PlaylistRepository;
import app.notification.PlaybackBinding09;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.PlaylistsViewModelFactory;
import app.inject.c0_2;
import app.inject.h0_2;
import app.inject.j_2;

/**
 * Shared, stateless function of one argument that builds a PlaylistsViewModelFactory. super(1)
 * sets the Lambda arity to one, as Function1 requires.
 */
public final class ResolveSingleRefB extends Lambda implements Function1 {
    public static final ResolveSingleRefB INSTANCE = new ResolveSingleRefB();

    public ResolveSingleRefB() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        k_2 $receiver = (k_2) object;
        j_2 resolver = $receiver.c();
        c0_2 playlistReference = new PlaybackBinding09();
        // A null lookup result passes this cast. A result of any other type throws
        // ClassCastException before the factory is built.
        PlaylistRepository playlistRepository = (PlaylistRepository) resolver.a(h0_2.a(playlistReference.a), null);
        return new PlaylistsViewModelFactory(playlistRepository);
    }
}
