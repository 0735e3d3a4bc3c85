package com.evranix.masterPackage.application;

import app.notification.PlaybackBinding80;
import app.domain.usecase.SocialLoginViewModel;
import viewmodelfactory.SocialLoginViewModelFactory;

public final class SocialLoginFactoryProvider extends rd.i_2 implements qd.l_2 {
    public static final SocialLoginFactoryProvider INSTANCE = new SocialLoginFactoryProvider();

    public SocialLoginFactoryProvider() {
        super(1);
    }

    @Override
    public Object e(Object receiver) {
        // The receiver must be an ah.k_2 or the cast throws; the SocialLoginViewModel is resolved
        // through scope.c().
        xg.i_2 scope = (ah.k_2) receiver;
        return new SocialLoginViewModelFactory((SocialLoginViewModel) scope.c().a(xg.h0_2.a(new PlaybackBinding80().a), null));
    }
}
