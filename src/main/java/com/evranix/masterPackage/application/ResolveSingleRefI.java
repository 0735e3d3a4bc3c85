package com.evranix.masterPackage.application;

import ah.k_2;
import app.domain.usecase.SocialLoginViewModel;
import app.notification.PlaybackBinding71;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.SocialUserViewModelFactory;
import app.inject.c0_2;
import app.inject.h0_2;
import app.inject.j_2;

/**
 * Shared, stateless function of one argument that builds a SocialUserViewModelFactory.
 */
public final class ResolveSingleRefI extends Lambda implements Function1 {
    public static final ResolveSingleRefI INSTANCE = new ResolveSingleRefI();

    public ResolveSingleRefI() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        k_2 $receiver = (k_2) object;
        j_2 resolver = $receiver.c();
        c0_2 loginReference = new PlaybackBinding71();
        // A null lookup result passes this cast and reaches the factory. A result of any other
        // type throws ClassCastException.
        SocialLoginViewModel socialLoginViewModel = (SocialLoginViewModel) resolver.a(h0_2.a(loginReference.a), null);
        return new SocialUserViewModelFactory(socialLoginViewModel);
    }
}
