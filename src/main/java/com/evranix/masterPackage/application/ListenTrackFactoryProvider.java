package com.evranix.masterPackage.application;

import app.notification.PlaybackBinding03;
import app.notification.PlaybackBinding83;
import app.notification.PlaybackBinding86;
import app.domain.usecase.FlagViewModel;
import app.domain.usecase.ToggleViewModel;
import app.domain.usecase.UpdatePlaylistViewModel;
import viewmodelfactory.ListenTrackViewModelFactory;

public final class ListenTrackFactoryProvider extends rd.i_2 implements qd.l_2 {
    public static final ListenTrackFactoryProvider INSTANCE = new ListenTrackFactoryProvider();

    public ListenTrackFactoryProvider() {
        super(1);
    }

    @Override
    public Object e(Object receiver) {
        // The receiver must be an ah.k_2 or the cast throws.
        xg.i_2 scope = (ah.k_2) receiver;
        // Arguments resolve in order: ToggleViewModel, UpdatePlaylistViewModel, then
        // FlagViewModel, each looked up by its own binding class.
        return new ListenTrackViewModelFactory((ToggleViewModel) scope.c().a(xg.h0_2.a(new PlaybackBinding83().a), null), (UpdatePlaylistViewModel) scope.c().a(xg.h0_2.a(new PlaybackBinding86().a), null), (FlagViewModel) scope.c().a(xg.h0_2.a(new PlaybackBinding03().a), null));
    }
}
