/*
 * Resolves a SearchRepository from Kodein and wraps it in a new PlaylistViewModelFactory on every
 * invoke call, so this factory is built around the search repository rather than a playlist
 * repository.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.NoArgBindingKodein;
import app.domain.usecase.SearchRepository;
import app.notification.SearchRepositoryForPlaylistFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.PlaylistViewModelFactory;
import org.kodein.di.TypeReference;
import static org.kodein.di.TypesKt.TT;
import org.kodein.di.DKodein;

public final class PlaylistFactoryProvider extends Lambda implements Function1 {
    public static final PlaylistFactoryProvider INSTANCE = new PlaylistFactoryProvider();

    public PlaylistFactoryProvider() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // The cast requires a NoArgBindingKodein; other argument types throw ClassCastException.
        NoArgBindingKodein scope = (NoArgBindingKodein) object;
        DKodein resolver = scope.getDkodein();
        TypeReference searchReference = new SearchRepositoryForPlaylistFactory();
        // Untagged lookup keyed by the TT token; a bound object that is not a SearchRepository
        // makes the cast throw.
        SearchRepository searchRepository = (SearchRepository) resolver.Instance(TT(searchReference), null);
        return new PlaylistViewModelFactory(searchRepository);
    }
}
