/*
 * Creates a StoreConfigRepository around the RemoteApiService bound in Kodein; unlike the
 * view-model factory providers, it builds a repository rather than a factory and expects a simple
 * binding scope.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.*;
import app.data.RemoteApiService;
import app.domain.usecase.StoreConfigRepository;
import app.notification.ApiServiceForStoreConfigRepository;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.*;
import static org.kodein.di.TypesKt.TT;

public final class StoreConfigRepositoryProvider extends Lambda implements Function1 {
    public static final StoreConfigRepositoryProvider INSTANCE = new StoreConfigRepositoryProvider();

    public StoreConfigRepositoryProvider() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // The argument must be a NoArgSimpleBindingKodein, or this cast throws ClassCastException.
        NoArgSimpleBindingKodein scope = (NoArgSimpleBindingKodein) object;
        DKodein resolver = scope.getDkodein();
        TypeReference apiReference = new ApiServiceForStoreConfigRepository();
        // Null selects the untagged RemoteApiService binding.
        RemoteApiService apiService = (RemoteApiService) resolver.Instance(TT(apiReference), null);
        return new StoreConfigRepository(apiService);
    }
}
