package com.evranix.masterPackage.application;

import app.notification.PlaybackBinding77;
import app.domain.usecase.IsUserCreatedViewModel;
import viewmodelfactory.FollowingArtistsViewModelFactory;

public final class FollowingArtistsFactoryProvider extends rd.i_2 implements qd.l_2 {
    public static final FollowingArtistsFactoryProvider INSTANCE = new FollowingArtistsFactoryProvider();

    public FollowingArtistsFactoryProvider() {
        super(1);
    }

    @Override
    public Object e(Object receiver) {
        // The receiver must be an ah.k_2 or the cast throws; the IsUserCreatedViewModel is
        // resolved through scope.c() by its binding class.
        xg.i_2 scope = (ah.k_2) receiver;
        return new FollowingArtistsViewModelFactory((IsUserCreatedViewModel) scope.c().a(xg.h0_2.a(new PlaybackBinding77().a), null));
    }
}
