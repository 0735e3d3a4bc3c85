package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.AlbumRepository;
import app.domain.usecase.ArtistRepository;
import app.domain.usecase.SearchRepository;
import app.domain.usecase.TrackRepository;

/**
 * Four streams filled by the Search observers. playlistsDataSource is a SearchRepository, while
 * tracks, albums and artists each have their own source.
 */
public final class SearchViewModel extends ViewModel {
   public TrackRepository tracksDataSource;
   public AlbumRepository albumsDataSource;
   public ArtistRepository artistsDataSource;
   public SearchRepository playlistsDataSource;
   public MutableLiveData<Resource> tracksLiveData;
   public MutableLiveData<Resource> albumsLiveData;
   public MutableLiveData<Resource> artistsLiveData;
   public MutableLiveData<Resource> playlistsLiveData;

   public SearchViewModel(TrackRepository getTracks, AlbumRepository getAlbums, ArtistRepository getArtists, SearchRepository getPlaylists) {
      super();
      this.tracksDataSource = getTracks;
      this.albumsDataSource = getAlbums;
      this.artistsDataSource = getArtists;
      this.playlistsDataSource = getPlaylists;
      // Each LiveData starts with no value, and the observers only ever write non-null results
      // into them.
      this.tracksLiveData = new MutableLiveData();
      this.albumsLiveData = new MutableLiveData();
      this.artistsLiveData = new MutableLiveData();
      this.playlistsLiveData = new MutableLiveData();
   }

   /** The search screen's name for tracksLiveData: reading or replacing it is the same LiveData. */
   public final MutableLiveData<Resource> getTracksResult() {
      return this.tracksLiveData;
   }

   public final void setTracksResult(MutableLiveData<Resource> value) {
      this.tracksLiveData = value;
   }

   /** The search screen's name for albumsLiveData: reading or replacing it is the same LiveData. */
   public final MutableLiveData<Resource> getAlbumsResult() {
      return this.albumsLiveData;
   }

   public final void setAlbumsResult(MutableLiveData<Resource> value) {
      this.albumsLiveData = value;
   }

   /** The search screen's name for artistsLiveData: reading or replacing it is the same LiveData. */
   public final MutableLiveData<Resource> getArtistsResult() {
      return this.artistsLiveData;
   }

   public final void setArtistsResult(MutableLiveData<Resource> value) {
      this.artistsLiveData = value;
   }

   /** The search screen's name for playlistsLiveData: reading or replacing it is the same LiveData. */
   public final MutableLiveData<Resource> getPlaylistsResult() {
      return this.playlistsLiveData;
   }

   public final void setPlaylistsResult(MutableLiveData<Resource> value) {
      this.playlistsLiveData = value;
   }

   /**
    * Each search puts a fresh LiveData on the data source, so an observer from an earlier search
    * is not handed this search's result, then forwards the result into albumsLiveData.
    */
   public final void searchAlbums(String searchText) {
      this.albumsDataSource.liveData = new MutableLiveData<>();
      // The first page (pages are 1-based) of 10 albums of every section whose title matches; mask
      // 32 sends an empty searchCult.
      AlbumRepository.searchAlbums$default(this.albumsDataSource, 0, 0, 10, 1, searchText, "", 0, false, searchText, 32);
      this.albumsDataSource.liveData.observeForever(new SearchAlbumsObserver(this));
   }

   public final void searchArtists(String searchText) {
      this.artistsDataSource.liveData = new MutableLiveData<>();
      // The first page of 10 artists of every section whose name matches; mask 32 sends an empty
      // searchCult.
      ArtistRepository.searchArtists$default(this.artistsDataSource, 0, 0, 10, 1, searchText, "", false, 32);
      this.artistsDataSource.liveData.observeForever(new SearchArtistsObserver(this));
   }

   public final void searchPlaylist(String searchText) {
      this.playlistsDataSource.liveData = new MutableLiveData<>();
      // The first page of the playlists of all sections (flag true; 76 is the default category)
      // whose title matches.
      SearchRepository.search(this.playlistsDataSource, 1, true, 76, false, searchText, 0);
      this.playlistsDataSource.liveData.observeForever(new SearchPlaylistsObserver(this));
   }

   public final void searchTracks(String searchText) {
      this.tracksDataSource.liveData = new MutableLiveData<>();
      // The first page of 10 tracks of all categories (flag true) whose title matches.
      TrackRepository.fetchTracks(this.tracksDataSource, 0, 0, 0, 0, 1, 10, true, searchText, 0);
      this.tracksDataSource.liveData.observeForever(new SearchTracksObserver(this));
   }
}
