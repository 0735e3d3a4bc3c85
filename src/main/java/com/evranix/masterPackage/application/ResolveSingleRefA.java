package com.evranix.masterPackage.application;

import ah.k_2;
import app.domain.usecase.SearchRepository;
import app.notification.PlaybackBinding05;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.PlaylistViewModelFactory;
import app.inject.c0_2;
import app.inject.h0_2;
import app.inject.j_2;

/**
 * Shared, stateless function of one argument that builds a PlaylistViewModelFactory. super(1) sets
 * the Lambda arity to one, as Function1 requires.
 */
public final class ResolveSingleRefA extends Lambda implements Function1 {
    public static final ResolveSingleRefA INSTANCE = new ResolveSingleRefA();

    public ResolveSingleRefA() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        k_2 $receiver = (k_2) object;
        j_2 resolver = $receiver.c();
        c0_2 searchReference = new PlaybackBinding05();
        // A null lookup result passes this cast and reaches the factory. A result of any other
        // type throws ClassCastException.
        SearchRepository searchRepository = (SearchRepository) resolver.a(h0_2.a(searchReference.a), null);
        return new PlaylistViewModelFactory(searchRepository);
    }
}
