/*
 * Kodein provider function that builds a ListenTrackViewModelFactory from three repositories (user
 * likes, playlist updates and track listening), each resolved from the binding scope given as
 * invoke's receiver; it keeps no state between calls.
 */
package com.evranix.masterPackage.application;

import app.notification.ListenTrackRepositoryForListenTrackFactory;
import app.notification.UserLikesRepositoryForListenTrackFactory;
import app.notification.UpdatePlaylistRepositoryForListenTrackFactory;
import app.domain.usecase.ListenTrackRepository;
import app.domain.usecase.UserLikesRepository;
import app.domain.usecase.UpdatePlaylistRepository;
import viewmodelfactory.ListenTrackViewModelFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.DKodeinAware;
import org.kodein.di.bindings.NoArgBindingKodein;
import static org.kodein.di.TypesKt.TT;

public final class ListenTrackFactoryProvider extends Lambda implements Function1 {
    /**
     * No fields, so one shared instance can be registered everywhere.
     */
    public static final ListenTrackFactoryProvider INSTANCE = new ListenTrackFactoryProvider();

    public ListenTrackFactoryProvider() {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
    }

    /**
     * Each call builds a new factory; whether the repositories are shared between factories
     * depends on how their own bindings are declared.
     */
    @Override
    public Object invoke(Object receiver) {
        // The receiver must be a NoArgBindingKodein or the cast throws.
        DKodeinAware scope = (NoArgBindingKodein) receiver;
        // Arguments resolve in order: UserLikesRepository, UpdatePlaylistRepository, then
        // ListenTrackRepository, each looked up by its own binding class.
        return new ListenTrackViewModelFactory((UserLikesRepository) scope.getDkodein().Instance(TT(new UserLikesRepositoryForListenTrackFactory()), null), (UpdatePlaylistRepository) scope.getDkodein().Instance(TT(new UpdatePlaylistRepositoryForListenTrackFactory()), null), (ListenTrackRepository) scope.getDkodein().Instance(TT(new ListenTrackRepositoryForListenTrackFactory()), null));
    }
}
