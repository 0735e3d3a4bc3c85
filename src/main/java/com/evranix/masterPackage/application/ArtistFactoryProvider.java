/*
 * Turns the container's ArtistRepository binding into a fresh ArtistViewModelFactory on every
 * invoke call, through one stateless shared INSTANCE.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.NoArgBindingKodein;
import app.domain.usecase.ArtistRepository;
import app.notification.ArtistRepositoryForArtistFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.ArtistViewModelFactory;
import org.kodein.di.TypeReference;
import static org.kodein.di.TypesKt.TT;
import org.kodein.di.DKodein;

public final class ArtistFactoryProvider extends Lambda implements Function1 {
    public static final ArtistFactoryProvider INSTANCE = new ArtistFactoryProvider();

    public ArtistFactoryProvider() {
        // Arity 1 matches invoke, which takes the binding scope as its only argument.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        NoArgBindingKodein scope = (NoArgBindingKodein) object;
        DKodein resolver = scope.getDkodein();
        TypeReference artistReference = new ArtistRepositoryForArtistFactory();
        // TT turns the type reference into the token Kodein keys its bindings by; the cast fails
        // with ClassCastException if the bound object is not an ArtistRepository.
        ArtistRepository artistRepository = (ArtistRepository) resolver.Instance(TT(artistReference), null);
        return new ArtistViewModelFactory(artistRepository);
    }
}
