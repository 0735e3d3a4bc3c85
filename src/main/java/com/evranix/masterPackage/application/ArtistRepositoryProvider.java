/*
 * Kodein binding function that builds an ArtistRepository around the api service, which it looks
 * up in the container by the ApiServiceForArtistRepository type reference.
 */
package com.evranix.masterPackage.application;

import api.MartExpressApiService;
import app.notification.ApiServiceForArtistRepository;
import app.domain.usecase.ArtistRepository;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.DKodeinAware;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import static org.kodein.di.TypesKt.TT;

public final class ArtistRepositoryProvider extends Lambda implements Function1 {
    /**
     * One shared instance serves every binding, since the function keeps no state.
     */
    public static final ArtistRepositoryProvider INSTANCE = new ArtistRepositoryProvider();

    public ArtistRepositoryProvider() {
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
        return new ArtistRepository((MartExpressApiService) scope.getDkodein().Instance(TT(new ApiServiceForArtistRepository()), null));
    }
}
