package com.evranix.masterPackage.application;

import ah.k_2;
import app.domain.usecase.PlaylistStatusViewModel;
import app.domain.usecase.UpdatePlaylistViewModel;
import app.notification.PlaybackBinding54;
import app.notification.PlaybackBinding57;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.EditDeletePlaylistViewModelFactory;
import app.inject.c0_2;
import app.inject.h0_2;
import app.inject.j_2;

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
        k_2 $receiver = (k_2) object;
        // The update lookup runs first, then the status lookup. Each calls c() anew with its own
        // binding. If the first throws, the second never runs.
        j_2 updateResolver = $receiver.c();
        c0_2 updateReference = new PlaybackBinding54();
        UpdatePlaylistViewModel updatePlaylistViewModel = (UpdatePlaylistViewModel) updateResolver.a(h0_2.a(updateReference.a), null);
        j_2 statusResolver = $receiver.c();
        c0_2 statusReference = new PlaybackBinding57();
        PlaylistStatusViewModel playlistStatusViewModel = (PlaylistStatusViewModel) statusResolver.a(h0_2.a(statusReference.a), null);
        return new EditDeletePlaylistViewModelFactory(updatePlaylistViewModel, playlistStatusViewModel);
    }
}
