package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.ApiService;
import common.Resource;
import ui.home.sections.ApiConfig;
import ui.home.sections.PreferenceStore;

public final class TrackRepository {
    public ApiService apiService;
    public MutableLiveData<Resource> liveData;
    public Resource result;

    public TrackRepository(ApiService apiService) {
        this.apiService = apiService;
        this.liveData = new MutableLiveData<>();
        this.result = new Resource();
    }

    /**
     * Callbacks created earlier read this field when their methods run, so they publish to the new
     * liveData.
     */
    public final void setLiveData(MutableLiveData<Resource> liveData) {
        this.liveData = liveData;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public static void fetchTracks(TrackRepository trackRepository, int categoryId, int playlistId, int albumId, int artistId, int page, int pageSize, boolean flag, String keyword, int defaultsMask) {
        boolean resolvedFlag;
        // Bits 1 to 16 default categoryId, playlistId, albumId, artistId and page to 0. Bit 32
        // sets pageSize to 10 and bit 64 sets flag false. keyword has no bit. A mask of 32 with
        // pageSize 50 sends 10.
        int resolvedCategoryId = (defaultsMask & 1) != 0 ? 0 : categoryId;
        int resolvedPlaylistId = (defaultsMask & 2) != 0 ? 0 : playlistId;
        int resolvedAlbumId = (defaultsMask & 4) != 0 ? 0 : albumId;
        int resolvedArtistId = (defaultsMask & 8) != 0 ? 0 : artistId;
        int resolvedPage = (defaultsMask & 16) != 0 ? 0 : page;
        int resolvedPageSize = (defaultsMask & 32) != 0 ? 10 : pageSize;
        if ((defaultsMask & 64) != 0) {
            resolvedFlag = false;
        } else {
            resolvedFlag = flag;
        }
        ApiConfig apiConfig = ApiConfig.INSTANCE;
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        String language = PreferenceStore.getString("AppDefaultLanguage", null);
        String languageId;
        if ("ar".equals(language)) {
            languageId = "2";
        } else if ("en".equals(language)) {
            languageId = "1";
        } else {
            languageId = "2";
        }
        // getTracks takes playlistId before categoryId, then artistId, page, a fixed 0, pageSize
        // and albumId.
        trackRepository.apiService.getTracks("8", "", resolvedPlaylistId, resolvedCategoryId, resolvedArtistId, resolvedPage, 0, resolvedPageSize, resolvedAlbumId, keyword, "", languageId, resolvedFlag).enqueue(new TrackCallback(trackRepository));
    }

    /** The track-list screen reads liveData under this name; it is the same LiveData TrackCallback publishes to. */
    public final MutableLiveData<Resource> getResultLiveData() {
        return liveData;
    }

    public final void setResultLiveData(MutableLiveData<Resource> liveData) {
        this.liveData = liveData;
    }

    /**
     * Requests one page of a playlist's tracks: the playlist id goes in the playlistId slot, and the
     * offset (tracks already loaded) selects the page.
     */
    public final void loadPlaylistTracks(int playlistId, int offset) {
        fetchTracks(this, 0, playlistId, 0, 0, offset / 10 + 1, 10, false, "", 0);
    }
}
