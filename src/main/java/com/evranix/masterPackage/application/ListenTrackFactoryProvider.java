package com.evranix.masterPackage.application;

import app.notification.FlagViewModelForListenTrackFactory;
import app.notification.ToggleViewModelForListenTrackFactory;
import app.notification.UpdatePlaylistViewModelForListenTrackFactory;
import app.domain.usecase.FlagViewModel;
import app.domain.usecase.ToggleViewModel;
import app.domain.usecase.UpdatePlaylistViewModel;
import viewmodelfactory.ListenTrackViewModelFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.DKodeinAware;
import org.kodein.di.bindings.NoArgBindingKodein;
import static org.kodein.di.TypesKt.TT;

public final class ListenTrackFactoryProvider extends Lambda implements Function1 {
    public static final ListenTrackFactoryProvider INSTANCE = new ListenTrackFactoryProvider();

    public ListenTrackFactoryProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be a NoArgBindingKodein or the cast throws.
        DKodeinAware scope = (NoArgBindingKodein) receiver;
        // Arguments resolve in order: ToggleViewModel, UpdatePlaylistViewModel, then
        // FlagViewModel, each looked up by its own binding class.
        return new ListenTrackViewModelFactory((ToggleViewModel) scope.getDkodein().Instance(TT(new ToggleViewModelForListenTrackFactory()), null), (UpdatePlaylistViewModel) scope.getDkodein().Instance(TT(new UpdatePlaylistViewModelForListenTrackFactory()), null), (FlagViewModel) scope.getDkodein().Instance(TT(new FlagViewModelForListenTrackFactory()), null));
    }
}
