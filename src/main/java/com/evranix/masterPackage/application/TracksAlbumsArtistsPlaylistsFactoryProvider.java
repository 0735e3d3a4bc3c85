/*
 * Kodein provider function that builds a TracksAlbumsArtistsPlaylistsViewModelFactory from four
 * repositories (tracks, albums, artists and search), each pulled from the binding scope that
 * invoke receives. The class holds no state; every call resolves the dependencies again and
 * returns a new factory, so whether repositories are shared depends on how their own bindings are
 * declared.
 */
package com.evranix.masterPackage.application;

import app.notification.TrackRepositoryForTracksAlbumsArtistsPlaylistsFactory;
import app.notification.AlbumRepositoryForTracksAlbumsArtistsPlaylistsFactory;
import app.notification.ArtistRepositoryForTracksAlbumsArtistsPlaylistsFactory;
import app.notification.SearchRepositoryForTracksAlbumsArtistsPlaylistsFactory;
import app.domain.usecase.AlbumRepository;
import app.domain.usecase.ArtistRepository;
import app.domain.usecase.SearchRepository;
import app.domain.usecase.TrackRepository;
import viewmodelfactory.TracksAlbumsArtistsPlaylistsViewModelFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.kodein.di.DKodeinAware;
import org.kodein.di.bindings.NoArgBindingKodein;
import static org.kodein.di.TypesKt.TT;

public final class TracksAlbumsArtistsPlaylistsFactoryProvider extends Lambda implements Function1 {
    /**
     * A single shared instance is enough, since the class has no fields.
     */
    public static final TracksAlbumsArtistsPlaylistsFactoryProvider INSTANCE = new TracksAlbumsArtistsPlaylistsFactoryProvider();

    public TracksAlbumsArtistsPlaylistsFactoryProvider() {
        // Passes arity 1 to Kotlin's Lambda base, matching the one receiver argument of Function1.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be a NoArgBindingKodein, or the cast throws ClassCastException.
        DKodeinAware scope = (NoArgBindingKodein) receiver;
        // Four dependencies resolve in constructor order: TrackRepository, AlbumRepository,
        // ArtistRepository, SearchRepository. If any lookup throws, the factory is never
        // constructed.
        return new TracksAlbumsArtistsPlaylistsViewModelFactory((TrackRepository) scope.getDkodein().Instance(TT(new TrackRepositoryForTracksAlbumsArtistsPlaylistsFactory()), null), (AlbumRepository) scope.getDkodein().Instance(TT(new AlbumRepositoryForTracksAlbumsArtistsPlaylistsFactory()), null), (ArtistRepository) scope.getDkodein().Instance(TT(new ArtistRepositoryForTracksAlbumsArtistsPlaylistsFactory()), null), (SearchRepository) scope.getDkodein().Instance(TT(new SearchRepositoryForTracksAlbumsArtistsPlaylistsFactory()), null));
    }
}
