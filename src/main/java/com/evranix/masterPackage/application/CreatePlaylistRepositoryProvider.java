package com.evranix.masterPackage.application;

import android.content.Context;
import api.MartExpressApiService;
import app.notification.ContextForCreatePlaylistRepository;
import app.notification.ApiServiceForCreatePlaylistRepository;
import app.domain.usecase.CreatePlaylistRepository;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.DKodeinAware;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import static org.kodein.di.TypesKt.TT;

public final class CreatePlaylistRepositoryProvider extends Lambda implements Function1 {
    public static final CreatePlaylistRepositoryProvider INSTANCE = new CreatePlaylistRepositoryProvider();

    public CreatePlaylistRepositoryProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be a NoArgSimpleBindingKodein or the cast throws; the api service resolves first, then
        // the Android Context, each by its binding class.
        DKodeinAware scope = (NoArgSimpleBindingKodein) receiver;
        return new CreatePlaylistRepository((MartExpressApiService) scope.getDkodein().Instance(TT(new ApiServiceForCreatePlaylistRepository()), null), (Context) scope.getDkodein().Instance(TT(new ContextForCreatePlaylistRepository()), null));
    }
}
