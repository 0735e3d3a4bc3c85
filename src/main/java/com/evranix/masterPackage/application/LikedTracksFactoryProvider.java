/*
 * Creates a LikedTracksViewModelFactory backed by the LikedTracksRepository bound in Kodein,
 * producing a new factory object on every invoke while the shared INSTANCE stays stateless.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.NoArgBindingKodein;
import app.domain.usecase.LikedTracksRepository;
import app.notification.LikedTracksRepositoryForLikedTracksFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.LikedTracksViewModelFactory;
import org.kodein.di.TypeReference;
import static org.kodein.di.TypesKt.TT;
import org.kodein.di.DKodein;

public final class LikedTracksFactoryProvider extends Lambda implements Function1 {
    public static final LikedTracksFactoryProvider INSTANCE = new LikedTracksFactoryProvider();

    public LikedTracksFactoryProvider() {
        // Arity 1 tells the Kotlin Lambda base class how many arguments invoke accepts.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // Any argument other than a NoArgBindingKodein makes this cast throw ClassCastException.
        NoArgBindingKodein scope = (NoArgBindingKodein) object;
        DKodein resolver = scope.getDkodein();
        TypeReference tracksReference = new LikedTracksRepositoryForLikedTracksFactory();
        // The null tag selects the binding registered without a tag.
        LikedTracksRepository likedTracksRepository = (LikedTracksRepository) resolver.Instance(TT(tracksReference), null);
        return new LikedTracksViewModelFactory(likedTracksRepository);
    }
}
