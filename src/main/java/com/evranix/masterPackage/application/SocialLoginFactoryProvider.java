/*
 * Kodein provider function that builds a SocialLoginViewModelFactory around the
 * SocialLoginRepository resolved from the binding scope passed to invoke.
 */
package com.evranix.masterPackage.application;

import app.notification.SocialLoginRepositoryForSocialLoginFactory;
import app.domain.usecase.SocialLoginRepository;
import viewmodelfactory.SocialLoginViewModelFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.DKodeinAware;
import org.kodein.di.bindings.NoArgBindingKodein;
import static org.kodein.di.TypesKt.TT;

public final class SocialLoginFactoryProvider extends Lambda implements Function1 {
    /**
     * No fields, so one instance serves every registration.
     */
    public static final SocialLoginFactoryProvider INSTANCE = new SocialLoginFactoryProvider();

    public SocialLoginFactoryProvider() {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be a NoArgBindingKodein or the cast throws; the SocialLoginRepository is resolved
        // through scope.getDkodein().
        DKodeinAware scope = (NoArgBindingKodein) receiver;
        // A failed lookup throws before the factory is constructed.
        return new SocialLoginViewModelFactory((SocialLoginRepository) scope.getDkodein().Instance(TT(new SocialLoginRepositoryForSocialLoginFactory()), null));
    }
}
