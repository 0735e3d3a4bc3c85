package com.evranix.masterPackage.application;

import ah.k_2;
import app.domain.usecase.PlaylistViewModel;
import app.notification.PlaybackBinding68;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.CreatePlaylistViewModelFactory;
import app.inject.c0_2;
import app.inject.h0_2;
import app.inject.j_2;

/**
 * Shared, stateless function of one argument that builds a CreatePlaylistViewModelFactory.
 */
public final class ResolveSingleRefH extends Lambda implements Function1 {
    public static final ResolveSingleRefH INSTANCE = new ResolveSingleRefH();

    public ResolveSingleRefH() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        k_2 $receiver = (k_2) object;
        j_2 resolver = $receiver.c();
        c0_2 playlistReference = new PlaybackBinding68();
        // A null lookup result passes this cast and reaches the factory. A result of any other
        // type throws ClassCastException.
        PlaylistViewModel playlistViewModel = (PlaylistViewModel) resolver.a(h0_2.a(playlistReference.a), null);
        return new CreatePlaylistViewModelFactory(playlistViewModel);
    }
}
