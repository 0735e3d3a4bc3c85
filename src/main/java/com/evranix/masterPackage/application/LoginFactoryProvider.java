/*
 * Maps a Kodein binding scope to a LoginViewModelFactory by resolving the SocialLoginRepository
 * binding and passing it to the factory constructor.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.NoArgBindingKodein;
import app.domain.usecase.SocialLoginRepository;
import app.notification.SocialLoginRepositoryForLoginFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.LoginViewModelFactory;
import org.kodein.di.TypeReference;
import static org.kodein.di.TypesKt.TT;
import org.kodein.di.DKodein;

/**
 * Shared, stateless function of one argument that builds a LoginViewModelFactory.
 */
public final class LoginFactoryProvider extends Lambda implements Function1 {
    public static final LoginFactoryProvider INSTANCE = new LoginFactoryProvider();

    public LoginFactoryProvider() {
        // Arity 1 matches invoke's single parameter, the binding scope.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // The scope must be a NoArgBindingKodein; null passes the cast but fails with
        // NullPointerException at getDkodein.
        NoArgBindingKodein scope = (NoArgBindingKodein) object;
        DKodein resolver = scope.getDkodein();
        TypeReference loginReference = new SocialLoginRepositoryForLoginFactory();
        // TT converts the type reference into the token Kodein indexes bindings by; null selects
        // the untagged binding, and a result that is not a SocialLoginRepository throws
        // ClassCastException.
        SocialLoginRepository socialLoginRepository = (SocialLoginRepository) resolver.Instance(TT(loginReference), null);
        return new LoginViewModelFactory(socialLoginRepository);
    }
}
