/*
 * Resolves a TrackRepository from Kodein and builds a new TracksViewModelFactory around it on each
 * invoke call.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.NoArgBindingKodein;
import app.domain.usecase.TrackRepository;
import app.notification.TrackRepositoryForTracksFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.TracksViewModelFactory;
import org.kodein.di.TypeReference;
import static org.kodein.di.TypesKt.TT;
import org.kodein.di.DKodein;

public final class TracksFactoryProvider extends Lambda implements Function1 {
    public static final TracksFactoryProvider INSTANCE = new TracksFactoryProvider();

    public TracksFactoryProvider() {
        // Arity 1 matches invoke's single argument.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // Null passes this cast but throws NullPointerException at getDkodein; any other argument
        // that is not a scope throws ClassCastException.
        NoArgBindingKodein scope = (NoArgBindingKodein) object;
        DKodein resolver = scope.getDkodein();
        TypeReference trackReference = new TrackRepositoryForTracksFactory();
        // Untagged lookup; the cast requires the bound object to be a TrackRepository.
        TrackRepository trackRepository = (TrackRepository) resolver.Instance(TT(trackReference), null);
        return new TracksViewModelFactory(trackRepository);
    }
}
