package com.evranix.masterPackage.application;

import api.MartExpressApiService;
import app.notification.PlaybackBinding47;
import app.domain.usecase.TrackRepository;

public final class TrackRepositoryProvider extends rd.i_2 implements qd.l_2 {
    public static final TrackRepositoryProvider INSTANCE = new TrackRepositoryProvider();

    public TrackRepositoryProvider() {
        super(1);
    }

    @Override
    public Object e(Object receiver) {
        // The receiver must be an ah.m_2 or the cast throws; the api service is resolved through
        // scope.c().
        xg.i_2 scope = (ah.m_2) receiver;
        return new TrackRepository((MartExpressApiService) scope.c().a(xg.h0_2.a(new PlaybackBinding47().a), null));
    }
}
