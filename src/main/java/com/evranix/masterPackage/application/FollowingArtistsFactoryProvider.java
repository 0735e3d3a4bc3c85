/*
 * Kodein provider function that builds a FollowingArtistsViewModelFactory: invoke takes the
 * binding scope as its receiver and passes the factory one UserFollowingArtistsRepository resolved
 * from that scope.
 */
package com.evranix.masterPackage.application;

import app.notification.UserFollowingArtistsRepositoryForFollowingArtistsFactory;
import app.domain.usecase.UserFollowingArtistsRepository;
import viewmodelfactory.FollowingArtistsViewModelFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.DKodeinAware;
import org.kodein.di.bindings.NoArgBindingKodein;
import static org.kodein.di.TypesKt.TT;

public final class FollowingArtistsFactoryProvider extends Lambda implements Function1 {
    /**
     * The class has no fields, so this single instance can be handed to every binding that needs
     * it.
     */
    public static final FollowingArtistsFactoryProvider INSTANCE = new FollowingArtistsFactoryProvider();

    public FollowingArtistsFactoryProvider() {
        // Arity 1 for the Kotlin Lambda base, matching Function1's single receiver argument.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be a NoArgBindingKodein or the cast throws; the UserFollowingArtistsRepository is
        // resolved through scope.getDkodein() by its binding class.
        DKodeinAware scope = (NoArgBindingKodein) receiver;
        return new FollowingArtistsViewModelFactory((UserFollowingArtistsRepository) scope.getDkodein().Instance(TT(new UserFollowingArtistsRepositoryForFollowingArtistsFactory()), null));
    }
}
