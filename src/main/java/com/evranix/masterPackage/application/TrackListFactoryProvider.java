/*
 * Wraps the TrackRepository bound in Kodein in a new TrackListViewModelFactory on every invoke,
 * using one stateless shared INSTANCE.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.NoArgBindingKodein;
import app.domain.usecase.TrackRepository;
import app.notification.TrackRepositoryForTrackListFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.TrackListViewModelFactory;
import org.kodein.di.TypeReference;
import static org.kodein.di.TypesKt.TT;
import org.kodein.di.DKodein;

public final class TrackListFactoryProvider extends Lambda implements Function1 {
    public static final TrackListFactoryProvider INSTANCE = new TrackListFactoryProvider();

    public TrackListFactoryProvider() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        NoArgBindingKodein scope = (NoArgBindingKodein) object;
        DKodein resolver = scope.getDkodein();
        TypeReference trackReference = new TrackRepositoryForTrackListFactory();
        // TT builds the lookup token from the type reference; the null tag picks the untagged
        // binding, and a result that is not a TrackRepository makes the cast throw
        // ClassCastException.
        TrackRepository trackRepository = (TrackRepository) resolver.Instance(TT(trackReference), null);
        return new TrackListViewModelFactory(trackRepository);
    }
}
