package com.evranix.masterPackage.application;

import app.notification.PlaybackBinding76;
import app.notification.PlaybackBinding79;
import app.notification.PlaybackBinding82;
import app.domain.usecase.LanguageRepository;
import app.domain.usecase.SectionGroupRepository;
import app.domain.usecase.StoreConfigRepository;
import viewmodelfactory.StoreConfigViewModelFactory;

public final class StoreConfigFactoryProvider extends rd.i_2 implements qd.l_2 {
    public static final StoreConfigFactoryProvider INSTANCE = new StoreConfigFactoryProvider();

    public StoreConfigFactoryProvider() {
        super(1);
    }

    @Override
    public Object e(Object receiver) {
        // The receiver must be an ah.k_2 or the cast throws.
        xg.i_2 scope = (ah.k_2) receiver;
        // Arguments resolve in order: StoreConfigRepository, LanguageRepository, then
        // SectionGroupRepository, each looked up by its own binding class.
        return new StoreConfigViewModelFactory((StoreConfigRepository) scope.c().a(xg.h0_2.a(new PlaybackBinding76().a), null), (LanguageRepository) scope.c().a(xg.h0_2.a(new PlaybackBinding79().a), null), (SectionGroupRepository) scope.c().a(xg.h0_2.a(new PlaybackBinding82().a), null));
    }
}
