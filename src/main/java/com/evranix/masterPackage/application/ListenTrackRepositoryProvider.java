/*
 * Kodein binding function that builds a ListenTrackRepository around the api service. The service
 * is looked up in the container by the ApiServiceForListenTrackRepository type reference.
 */
package com.evranix.masterPackage.application;

import api.MartExpressApiService;
import app.notification.ApiServiceForListenTrackRepository;
import app.domain.usecase.ListenTrackRepository;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.DKodeinAware;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import static org.kodein.di.TypesKt.TT;

public final class ListenTrackRepositoryProvider extends Lambda implements Function1 {
    /**
     * One shared instance serves every binding, since the function keeps no state.
     */
    public static final ListenTrackRepositoryProvider INSTANCE = new ListenTrackRepositoryProvider();

    public ListenTrackRepositoryProvider() {
        // Arity one, as Function1 requires.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be a NoArgSimpleBindingKodein or the cast throws; the api service comes from scope.getDkodein().
        DKodeinAware scope = (NoArgSimpleBindingKodein) receiver;
        // A null service passes the cast, but a result of any other type throws
        // ClassCastException.
        return new ListenTrackRepository((MartExpressApiService) scope.getDkodein().Instance(TT(new ApiServiceForListenTrackRepository()), null));
    }
}
