package com.evranix.masterPackage.application;

import android.content.Context;
import api.MartExpressApiService;
import app.notification.ContextBinding;
import app.notification.PlaybackBinding56;
import app.domain.usecase.PlaylistViewModel;

public final class PlaylistViewModelProvider extends rd.i_2 implements qd.l_2 {
    public static final PlaylistViewModelProvider INSTANCE = new PlaylistViewModelProvider();

    public PlaylistViewModelProvider() {
        super(1);
    }

    @Override
    public Object e(Object receiver) {
        // The receiver must be an ah.m_2 or the cast throws; the api service resolves first, then
        // the Android Context, each by its binding class.
        xg.i_2 scope = (ah.m_2) receiver;
        return new PlaylistViewModel((MartExpressApiService) scope.c().a(xg.h0_2.a(new PlaybackBinding56().a), null), (Context) scope.c().a(xg.h0_2.a(new ContextBinding().a), null));
    }
}
