/*
 * Produces a MyPlaylistsViewModelFactory from two Kodein-resolved dependencies, the
 * PlaylistRepository first and the UpdatePlaylistRepository second, each looked up untagged from
 * the scope's DKodein. A new factory is made on every call, and the shared INSTANCE carries no
 * state.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.NoArgBindingKodein;
import app.domain.usecase.PlaylistRepository;
import app.domain.usecase.UpdatePlaylistRepository;
import app.notification.*;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.MyPlaylistsViewModelFactory;
import org.kodein.di.TypeReference;
import static org.kodein.di.TypesKt.TT;
import org.kodein.di.DKodein;

public final class MyPlaylistsFactoryProvider extends Lambda implements Function1 {
    public static final MyPlaylistsFactoryProvider INSTANCE = new MyPlaylistsFactoryProvider();

    public MyPlaylistsFactoryProvider() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        NoArgBindingKodein scope = (NoArgBindingKodein) object;
        // Each lookup fetches the DKodein from the scope anew; both fetches come from the same
        // scope object passed to invoke.
        DKodein playlistResolver = scope.getDkodein();
        TypeReference playlistReference = new PlaylistRepositoryForMyPlaylistsFactory();
        PlaylistRepository playlistRepository = (PlaylistRepository) playlistResolver.Instance(TT(playlistReference), null);
        DKodein updateResolver = scope.getDkodein();
        TypeReference updateReference = new UpdatePlaylistRepositoryForMyPlaylistsFactory();
        UpdatePlaylistRepository updatePlaylistRepository = (UpdatePlaylistRepository) updateResolver.Instance(TT(updateReference), null);
        // Arguments follow the constructor's order: playlist repository, then update repository.
        return new MyPlaylistsViewModelFactory(playlistRepository, updatePlaylistRepository);
    }
}
