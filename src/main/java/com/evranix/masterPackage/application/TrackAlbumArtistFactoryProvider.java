/*
 * Assembles a TrackAlbumArtistViewModelFactory from three repositories resolved out of Kodein in
 * the order track, album, artist, which is also the constructor's parameter order. Each lookup
 * re-reads the DKodein from the same scope and asks for the untagged binding of one type. The
 * shared INSTANCE holds no state, so every invoke yields a new factory.
 */
package com.evranix.masterPackage.application;

import org.kodein.di.bindings.NoArgBindingKodein;
import app.domain.usecase.AlbumRepository;
import app.domain.usecase.ArtistRepository;
import app.domain.usecase.TrackRepository;
import app.notification.*;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodelfactory.TrackAlbumArtistViewModelFactory;
import org.kodein.di.TypeReference;
import static org.kodein.di.TypesKt.TT;
import org.kodein.di.DKodein;

public final class TrackAlbumArtistFactoryProvider extends Lambda implements Function1 {
    public static final TrackAlbumArtistFactoryProvider INSTANCE = new TrackAlbumArtistFactoryProvider();

    public TrackAlbumArtistFactoryProvider() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // An argument that is not a NoArgBindingKodein throws ClassCastException here, before any
        // repository is resolved.
        NoArgBindingKodein scope = (NoArgBindingKodein) object;
        DKodein trackResolver = scope.getDkodein();
        TypeReference trackReference = new TrackRepositoryForTrackAlbumArtistFactory();
        TrackRepository trackRepository = (TrackRepository) trackResolver.Instance(TT(trackReference), null);
        DKodein albumResolver = scope.getDkodein();
        TypeReference albumReference = new AlbumRepositoryForTrackAlbumArtistFactory();
        AlbumRepository albumRepository = (AlbumRepository) albumResolver.Instance(TT(albumReference), null);
        DKodein artistResolver = scope.getDkodein();
        TypeReference artistReference = new ArtistRepositoryForTrackAlbumArtistFactory();
        // If any lookup returns the wrong type, its cast throws, the repositories already resolved
        // are dropped, and no factory is built.
        ArtistRepository artistRepository = (ArtistRepository) artistResolver.Instance(TT(artistReference), null);
        return new TrackAlbumArtistViewModelFactory(trackRepository, albumRepository, artistRepository);
    }
}
