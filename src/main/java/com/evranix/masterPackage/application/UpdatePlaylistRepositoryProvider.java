/*
 * Kodein provider function: each invoke takes the binding scope, looks up a MartExpressApiService
 * with a null tag and returns a new UpdatePlaylistRepository built on it.
 */
package com.evranix.masterPackage.application;

import api.MartExpressApiService;
import app.notification.ApiServiceForUpdatePlaylistRepository;
import app.domain.usecase.UpdatePlaylistRepository;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.DKodeinAware;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import static org.kodein.di.TypesKt.TT;

public final class UpdatePlaylistRepositoryProvider extends Lambda implements Function1 {
    public static final UpdatePlaylistRepositoryProvider INSTANCE = new UpdatePlaylistRepositoryProvider();

    public UpdatePlaylistRepositoryProvider() {
        // Arity 1 for the Kotlin Lambda base, matching the one-argument invoke.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be a NoArgSimpleBindingKodein or the cast throws; the api service is resolved through
        // scope.getDkodein().
        DKodeinAware scope = (NoArgSimpleBindingKodein) receiver;
        // A null service passes the cast, while any other type throws ClassCastException.
        return new UpdatePlaylistRepository((MartExpressApiService) scope.getDkodein().Instance(TT(new ApiServiceForUpdatePlaylistRepository()), null));
    }
}
