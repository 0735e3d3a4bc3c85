/*
 * Builds a PlaylistsViewModelFactory over the PlaylistRepository bound in Kodein, creating a new
 * factory per invoke through a stateless shared INSTANCE.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.NoArgBindingKodein;
import app.domain.usecase.PlaylistRepository;
import app.notification.PlaylistRepositoryForPlaylistsFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.PlaylistsViewModelFactory;
import org.kodein.di.TypeReference;
import static org.kodein.di.TypesKt.TT;
import org.kodein.di.DKodein;

public final class PlaylistsFactoryProvider extends Lambda implements Function1 {
    public static final PlaylistsFactoryProvider INSTANCE = new PlaylistsFactoryProvider();

    public PlaylistsFactoryProvider() {
        // Arity 1 matches invoke's single scope argument.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        NoArgBindingKodein scope = (NoArgBindingKodein) object;
        DKodein resolver = scope.getDkodein();
        TypeReference playlistReference = new PlaylistRepositoryForPlaylistsFactory();
        // The TT token from the type reference selects the binding and null means no tag; the cast
        // throws ClassCastException if the result is not a PlaylistRepository.
        PlaylistRepository playlistRepository = (PlaylistRepository) resolver.Instance(TT(playlistReference), null);
        return new PlaylistsViewModelFactory(playlistRepository);
    }
}
