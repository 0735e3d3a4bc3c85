/*
 * Kodein provider function that assembles a StoreConfigViewModelFactory from three repositories
 * (store config, language and section group), resolved from the binding scope passed to invoke.
 */
package com.evranix.masterPackage.application;

import app.notification.StoreConfigRepositoryForStoreConfigFactory;
import app.notification.LanguageRepositoryForStoreConfigFactory;
import app.notification.SectionGroupRepositoryForStoreConfigFactory;
import app.domain.usecase.LanguageRepository;
import app.domain.usecase.SectionGroupRepository;
import app.domain.usecase.StoreConfigRepository;
import viewmodelfactory.StoreConfigViewModelFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.DKodeinAware;
import org.kodein.di.bindings.NoArgBindingKodein;
import static org.kodein.di.TypesKt.TT;

public final class StoreConfigFactoryProvider extends Lambda implements Function1 {
    /**
     * Stateless, so this single instance is shared.
     */
    public static final StoreConfigFactoryProvider INSTANCE = new StoreConfigFactoryProvider();

    public StoreConfigFactoryProvider() {
        // Arity 1 for Kotlin's Lambda base, as Function1 takes one argument.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be a NoArgBindingKodein or the cast throws.
        DKodeinAware scope = (NoArgBindingKodein) receiver;
        // Lookups run in argument order: StoreConfigRepository, LanguageRepository, then
        // SectionGroupRepository. If one throws, the later ones are not attempted and no factory
        // is built.
        return new StoreConfigViewModelFactory((StoreConfigRepository) scope.getDkodein().Instance(TT(new StoreConfigRepositoryForStoreConfigFactory()), null), (LanguageRepository) scope.getDkodein().Instance(TT(new LanguageRepositoryForStoreConfigFactory()), null), (SectionGroupRepository) scope.getDkodein().Instance(TT(new SectionGroupRepositoryForStoreConfigFactory()), null));
    }
}
