package com.evranix.masterPackage.application;

import ah.k_2;
import app.domain.usecase.PlaylistRepository;
import app.domain.usecase.UpdatePlaylistViewModel;
import app.notification.PlaybackBinding62;
import app.notification.PlaybackBinding65;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.MyPlaylistsViewModelFactory;
import app.inject.c0_2;
import app.inject.h0_2;
import app.inject.j_2;

/**
 * Shared, stateless function of one argument that builds a MyPlaylistsViewModelFactory from two
 * lookups.
 */
public final class ResolveTwoRefsB extends Lambda implements Function1 {
    public static final ResolveTwoRefsB INSTANCE = new ResolveTwoRefsB();

    public ResolveTwoRefsB() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        k_2 $receiver = (k_2) object;
        // The playlist lookup runs first, then the update lookup. Each calls c() anew with its own
        // binding. If the first throws, the second never runs.
        j_2 playlistResolver = $receiver.c();
        c0_2 playlistReference = new PlaybackBinding62();
        PlaylistRepository playlistRepository = (PlaylistRepository) playlistResolver.a(h0_2.a(playlistReference.a), null);
        j_2 updateResolver = $receiver.c();
        c0_2 updateReference = new PlaybackBinding65();
        UpdatePlaylistViewModel updatePlaylistViewModel = (UpdatePlaylistViewModel) updateResolver.a(h0_2.a(updateReference.a), null);
        return new MyPlaylistsViewModelFactory(playlistRepository, updatePlaylistViewModel);
    }
}
