package com.evranix.masterPackage.application;

import org.kodein.di.bindings.NoArgBindingKodein;
import app.domain.usecase.PlaylistStatusViewModel;
import app.domain.usecase.UpdatePlaylistViewModel;
import app.notification.UpdatePlaylistViewModelForEditDeletePlaylistFactory;
import app.notification.PlaylistStatusViewModelForEditDeletePlaylistFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.EditDeletePlaylistViewModelFactory;
import org.kodein.di.TypeReference;
import static org.kodein.di.TypesKt.TT;
import org.kodein.di.DKodein;

/**
 * Shared, stateless function of one argument that builds an EditDeletePlaylistViewModelFactory
 * from two lookups.
 */
public final class ResolveTwoRefs extends Lambda implements Function1 {
    public static final ResolveTwoRefs INSTANCE = new ResolveTwoRefs();

    public ResolveTwoRefs() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        NoArgBindingKodein $receiver = (NoArgBindingKodein) object;
        // The update lookup runs first, then the status lookup. Each calls c() anew with its own
        // binding. If the first throws, the second never runs.
        DKodein updateResolver = $receiver.getDkodein();
        TypeReference updateReference = new UpdatePlaylistViewModelForEditDeletePlaylistFactory();
        UpdatePlaylistViewModel updatePlaylistViewModel = (UpdatePlaylistViewModel) updateResolver.Instance(TT(updateReference), null);
        DKodein statusResolver = $receiver.getDkodein();
        TypeReference statusReference = new PlaylistStatusViewModelForEditDeletePlaylistFactory();
        PlaylistStatusViewModel playlistStatusViewModel = (PlaylistStatusViewModel) statusResolver.Instance(TT(statusReference), null);
        return new EditDeletePlaylistViewModelFactory(updatePlaylistViewModel, playlistStatusViewModel);
    }
}
