/*
 * Kodein provider function that resolves a MartExpressApiService through the scope passed to
 * invoke and hands it to a new UserFollowingArtistsRepository on each call.
 */
package com.evranix.masterPackage.application;

import api.MartExpressApiService;
import app.notification.ApiServiceForUserFollowingArtistsRepository;
import app.domain.usecase.UserFollowingArtistsRepository;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.DKodeinAware;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import static org.kodein.di.TypesKt.TT;

public final class UserFollowingArtistsRepositoryProvider extends Lambda implements Function1 {
    /**
     * One shared instance is enough, since invoke keeps everything in locals.
     */
    public static final UserFollowingArtistsRepositoryProvider INSTANCE = new UserFollowingArtistsRepositoryProvider();

    public UserFollowingArtistsRepositoryProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be a NoArgSimpleBindingKodein or the cast throws; the api service is resolved through
        // scope.getDkodein().
        DKodeinAware scope = (NoArgSimpleBindingKodein) receiver;
        // The service is resolved before the repository exists, so if the lookup throws, no
        // repository is built; a result of the wrong type throws ClassCastException.
        return new UserFollowingArtistsRepository((MartExpressApiService) scope.getDkodein().Instance(TT(new ApiServiceForUserFollowingArtistsRepository()), null));
    }
}
