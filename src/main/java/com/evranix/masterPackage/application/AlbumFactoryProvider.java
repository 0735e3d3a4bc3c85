/*
 * Resolves an AlbumRepository from the Kodein container and wraps it in a new
 * AlbumViewModelFactory each time the binding function runs; the shared INSTANCE has no fields, so
 * reusing it across calls is harmless.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.NoArgBindingKodein;
import app.domain.usecase.AlbumRepository;
import app.notification.AlbumRepositoryForAlbumFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.AlbumViewModelFactory;
import org.kodein.di.TypeReference;
import static org.kodein.di.TypesKt.TT;
import org.kodein.di.DKodein;

public final class AlbumFactoryProvider extends Lambda implements Function1 {
    public static final AlbumFactoryProvider INSTANCE = new AlbumFactoryProvider();

    public AlbumFactoryProvider() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // The argument must be a NoArgBindingKodein; any other type throws ClassCastException
        // before any lookup happens.
        NoArgBindingKodein scope = (NoArgBindingKodein) object;
        DKodein resolver = scope.getDkodein();
        TypeReference albumReference = new AlbumRepositoryForAlbumFactory();
        // A null tag means no tag, so the untagged binding for this type is fetched.
        AlbumRepository albumRepository = (AlbumRepository) resolver.Instance(TT(albumReference), null);
        return new AlbumViewModelFactory(albumRepository);
    }
}
