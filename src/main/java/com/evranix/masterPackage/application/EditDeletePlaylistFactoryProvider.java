/*
 * Builds an EditDeletePlaylistViewModelFactory from two repositories resolved out of Kodein, one
 * for updating playlists and one for deleting them. The update repository is resolved first, then
 * the delete repository, and the pair goes to the factory constructor in that order.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.*;
import app.domain.usecase.DeletePlaylistRepository;
import app.domain.usecase.UpdatePlaylistRepository;
import app.notification.*;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.EditDeletePlaylistViewModelFactory;
import org.kodein.di.*;
import static org.kodein.di.TypesKt.TT;

public final class EditDeletePlaylistFactoryProvider extends Lambda implements Function1 {
    public static final EditDeletePlaylistFactoryProvider INSTANCE = new EditDeletePlaylistFactoryProvider();

    public EditDeletePlaylistFactoryProvider() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        NoArgBindingKodein scope = (NoArgBindingKodein) object;
        // The scope's DKodein is fetched separately before each lookup; both fetches come from the
        // same scope object passed to invoke.
        DKodein updateResolver = scope.getDkodein();
        TypeReference updateReference = new UpdatePlaylistRepositoryForEditDeletePlaylistFactory();
        UpdatePlaylistRepository updatePlaylistRepository = (UpdatePlaylistRepository) updateResolver.Instance(TT(updateReference), null);
        DKodein statusResolver = scope.getDkodein();
        TypeReference statusReference = new DeletePlaylistRepositoryForEditDeletePlaylistFactory();
        // statusReference selects the DeletePlaylistRepository binding; a binding of another type
        // makes this cast throw ClassCastException.
        DeletePlaylistRepository deletePlaylistRepository = (DeletePlaylistRepository) statusResolver.Instance(TT(statusReference), null);
        // Argument order must match the constructor: update repository first, delete repository
        // second.
        return new EditDeletePlaylistViewModelFactory(updatePlaylistRepository, deletePlaylistRepository);
    }
}
