/*
 * Assembles a TracksLikeViewModelFactory from four Kodein-resolved repositories (track, album,
 * artist and user-likes), resolved in that order and passed to the constructor in the same order.
 * Every lookup re-reads the DKodein from the one scope argument and requests the untagged binding
 * selected by its type reference. Each invoke performs all four lookups again and returns a new
 * factory, and the shared INSTANCE holds no state.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.NoArgBindingKodein;
import app.domain.usecase.AlbumRepository;
import app.domain.usecase.ArtistRepository;
import app.domain.usecase.UserLikesRepository;
import app.domain.usecase.TrackRepository;
import app.notification.*;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.TracksLikeViewModelFactory;
import org.kodein.di.TypeReference;
import static org.kodein.di.TypesKt.TT;
import org.kodein.di.DKodein;

public final class TracksLikeFactoryProvider extends Lambda implements Function1 {
    public static final TracksLikeFactoryProvider INSTANCE = new TracksLikeFactoryProvider();

    public TracksLikeFactoryProvider() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // A wrong argument type throws ClassCastException here, before any lookup.
        NoArgBindingKodein scope = (NoArgBindingKodein) object;
        DKodein trackResolver = scope.getDkodein();
        TypeReference trackReference = new TrackRepositoryForTracksLikeFactory();
        TrackRepository trackRepository = (TrackRepository) trackResolver.Instance(TT(trackReference), null);
        DKodein albumResolver = scope.getDkodein();
        TypeReference albumReference = new AlbumRepositoryForTracksLikeFactory();
        AlbumRepository albumRepository = (AlbumRepository) albumResolver.Instance(TT(albumReference), null);
        DKodein artistResolver = scope.getDkodein();
        TypeReference artistReference = new ArtistRepositoryForTracksLikeFactory();
        ArtistRepository artistRepository = (ArtistRepository) artistResolver.Instance(TT(artistReference), null);
        DKodein toggleResolver = scope.getDkodein();
        TypeReference toggleReference = new UserLikesRepositoryForTracksLikeFactory();
        // toggleReference selects the UserLikesRepository binding; a result of another type makes
        // this cast throw, and no factory is built.
        UserLikesRepository userLikesRepository = (UserLikesRepository) toggleResolver.Instance(TT(toggleReference), null);
        return new TracksLikeViewModelFactory(trackRepository, albumRepository, artistRepository, userLikesRepository);
    }
}
