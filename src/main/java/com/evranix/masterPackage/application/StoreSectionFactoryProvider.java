package com.evranix.masterPackage.application;

import app.notification.PlaybackBinding02;
import app.domain.usecase.SectionsByRoleRepository;
import viewmodelfactory.StoreSectionViewModelFactory;

public final class StoreSectionFactoryProvider extends rd.i_2 implements qd.l_2 {
    public static final StoreSectionFactoryProvider INSTANCE = new StoreSectionFactoryProvider();

    public StoreSectionFactoryProvider() {
        super(1);
    }

    @Override
    public Object e(Object receiver) {
        xg.i_2 scope = (ah.k_2) receiver;
        // The receiver must be an ah.k_2 or the cast throws; the SectionsByRoleRepository is
        // resolved through scope.c().
        return new StoreSectionViewModelFactory((SectionsByRoleRepository) scope.c().a(xg.h0_2.a(new PlaybackBinding02().a), null));
    }
}
