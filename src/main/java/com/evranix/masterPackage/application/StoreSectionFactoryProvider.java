/*
 * Kodein provider function that returns a new StoreSectionViewModelFactory holding the
 * SectionsByRoleRepository found in the binding scope given to invoke.
 */
package com.evranix.masterPackage.application;

import app.notification.SectionsByRoleRepositoryForStoreSectionFactory;
import app.domain.usecase.SectionsByRoleRepository;
import viewmodelfactory.StoreSectionViewModelFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.DKodeinAware;
import org.kodein.di.bindings.NoArgBindingKodein;
import static org.kodein.di.TypesKt.TT;

public final class StoreSectionFactoryProvider extends Lambda implements Function1 {
    /**
     * The class keeps no state, so one shared instance covers every binding.
     */
    public static final StoreSectionFactoryProvider INSTANCE = new StoreSectionFactoryProvider();

    public StoreSectionFactoryProvider() {
        // Arity 1 for the Kotlin Lambda base, the single argument of Function1.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        DKodeinAware scope = (NoArgBindingKodein) receiver;
        // The receiver must be a NoArgBindingKodein or the cast throws; the SectionsByRoleRepository is
        // resolved through scope.getDkodein().
        return new StoreSectionViewModelFactory((SectionsByRoleRepository) scope.getDkodein().Instance(TT(new SectionsByRoleRepositoryForStoreSectionFactory()), null));
    }
}
