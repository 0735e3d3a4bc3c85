package com.evranix.masterPackage.application;

import ah.k_2;
import app.domain.usecase.ArtistViewModel;
import app.notification.PlaybackBinding17;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.ArtistViewModelFactory;
import app.inject.c0_2;
import app.inject.h0_2;
import app.inject.j_2;

/**
 * Shared, stateless function of one argument that builds an ArtistViewModelFactory. super(1) sets
 * the Lambda arity to one, as Function1 requires.
 */
public final class ResolveSingleRefD extends Lambda implements Function1 {
    public static final ResolveSingleRefD INSTANCE = new ResolveSingleRefD();

    public ResolveSingleRefD() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        k_2 $receiver = (k_2) object;
        j_2 resolver = $receiver.c();
        c0_2 artistReference = new PlaybackBinding17();
        // A null lookup result passes this cast. A result of any other type throws
        // ClassCastException.
        ArtistViewModel artistViewModel = (ArtistViewModel) resolver.a(h0_2.a(artistReference.a), null);
        return new ArtistViewModelFactory(artistViewModel);
    }
}
