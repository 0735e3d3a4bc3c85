package com.evranix.masterPackage.application;

import ah.m_2;
import app.data.RemoteApiService;
import app.domain.usecase.StoreConfigRepository;
import app.notification.PlaybackBinding85;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.inject.c0_2;
import app.inject.h0_2;
import app.inject.j_2;

/**
 * Shared function that builds a StoreConfigRepository. It differs from its neighbours in taking an
 * m_2, not a k_2.
 */
public final class ResolveSingleRefG extends Lambda implements Function1 {
    public static final ResolveSingleRefG INSTANCE = new ResolveSingleRefG();

    public ResolveSingleRefG() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // Passing a k_2 or any other non-m_2 here throws ClassCastException.
        m_2 $receiver = (m_2) object;
        j_2 resolver = $receiver.c();
        c0_2 apiReference = new PlaybackBinding85();
        RemoteApiService apiService = (RemoteApiService) resolver.a(h0_2.a(apiReference.a), null);
        return new StoreConfigRepository(apiService);
    }
}
