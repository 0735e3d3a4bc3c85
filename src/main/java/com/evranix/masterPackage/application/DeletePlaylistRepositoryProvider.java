/*
 * Kodein binding function that builds a DeletePlaylistRepository from the api service. The service
 * is looked up in the container by the ApiServiceForDeletePlaylistRepository type reference, and
 * the repository gets nothing else.
 */
package com.evranix.masterPackage.application;

import api.MartExpressApiService;
import app.notification.ApiServiceForDeletePlaylistRepository;
import app.domain.usecase.DeletePlaylistRepository;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.DKodeinAware;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import static org.kodein.di.TypesKt.TT;

public final class DeletePlaylistRepositoryProvider extends Lambda implements Function1 {
    /**
     * One shared instance serves every binding, since the function keeps no state.
     */
    public static final DeletePlaylistRepositoryProvider INSTANCE = new DeletePlaylistRepositoryProvider();

    public DeletePlaylistRepositoryProvider() {
        // Arity one, as Function1 requires.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be a NoArgSimpleBindingKodein or the cast throws; the api service is resolved through
        // scope.getDkodein().
        DKodeinAware scope = (NoArgSimpleBindingKodein) receiver;
        // A null service passes the cast, but a result of any other type throws
        // ClassCastException.
        return new DeletePlaylistRepository((MartExpressApiService) scope.getDkodein().Instance(TT(new ApiServiceForDeletePlaylistRepository()), null));
    }
}
