/*
 * Supplies a new CreatePlaylistViewModelFactory on each call by fetching the
 * CreatePlaylistRepository bound in Kodein and passing it to the factory's constructor. Only the
 * static INSTANCE is held, so one object serves every binding that uses it.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.NoArgBindingKodein;
import app.domain.usecase.CreatePlaylistRepository;
import app.notification.CreatePlaylistRepositoryForCreatePlaylistFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.CreatePlaylistViewModelFactory;
import org.kodein.di.TypeReference;
import static org.kodein.di.TypesKt.TT;
import org.kodein.di.DKodein;

public final class CreatePlaylistFactoryProvider extends Lambda implements Function1 {
    public static final CreatePlaylistFactoryProvider INSTANCE = new CreatePlaylistFactoryProvider();

    public CreatePlaylistFactoryProvider() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // A null argument passes this cast but then throws NullPointerException at getDkodein.
        NoArgBindingKodein scope = (NoArgBindingKodein) object;
        DKodein resolver = scope.getDkodein();
        TypeReference playlistReference = new CreatePlaylistRepositoryForCreatePlaylistFactory();
        // Untagged lookup (tag null), keyed by the token built from the type reference.
        CreatePlaylistRepository createPlaylistRepository = (CreatePlaylistRepository) resolver.Instance(TT(playlistReference), null);
        return new CreatePlaylistViewModelFactory(createPlaylistRepository);
    }
}
