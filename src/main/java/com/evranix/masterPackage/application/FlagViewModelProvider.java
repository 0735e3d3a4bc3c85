package com.evranix.masterPackage.application;

import api.MartExpressApiService;
import app.notification.PlaybackBinding73;
import app.domain.usecase.FlagViewModel;

public final class FlagViewModelProvider extends rd.i_2 implements qd.l_2 {
    public static final FlagViewModelProvider INSTANCE = new FlagViewModelProvider();

    public FlagViewModelProvider() {
        super(1);
    }

    @Override
    public Object e(Object receiver) {
        // The receiver must be an ah.m_2 or the cast throws; the api service comes from scope.c().
        xg.i_2 scope = (ah.m_2) receiver;
        return new FlagViewModel((MartExpressApiService) scope.c().a(xg.h0_2.a(new PlaybackBinding73().a), null));
    }
}
