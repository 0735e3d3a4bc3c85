package com.evranix.masterPackage.application;

import ah.k_2;
import app.domain.usecase.AlbumViewModel;
import app.notification.PlaybackBinding13;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.AlbumViewModelFactory;
import app.inject.c0_2;
import app.inject.h0_2;
import app.inject.j_2;

/**
 * Shared, stateless function of one argument that builds an AlbumViewModelFactory. super(1) sets
 * the Lambda arity to one, as Function1 requires.
 */
public final class ResolveSingleRefC extends Lambda implements Function1 {
    public static final ResolveSingleRefC INSTANCE = new ResolveSingleRefC();

    public ResolveSingleRefC() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        k_2 $receiver = (k_2) object;
        j_2 resolver = $receiver.c();
        c0_2 albumReference = new PlaybackBinding13();
        // A null lookup result passes this cast. A result of any other type throws
        // ClassCastException.
        AlbumViewModel albumViewModel = (AlbumViewModel) resolver.a(h0_2.a(albumReference.a), null);
        return new AlbumViewModelFactory(albumViewModel);
    }
}
