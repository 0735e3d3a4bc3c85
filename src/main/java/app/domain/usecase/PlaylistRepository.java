/*
 * Requests paged playlists and exposes the LiveData that PlaylistCallback fills. fetchPlaylists
 * resolves optional flags from a bit mask, maps the stored app language to a language id and
 * enqueues the call, so results arrive later through the callback rather than as a return value.
 * setResponse swaps the field, so observers must take the LiveData from getResponse after any swap
 * to keep receiving results.
 */
package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.ApiService;
import common.Resource;
import ui.home.sections.ApiConfig;
import ui.home.sections.ApiConstants;
import ui.home.sections.PreferenceStore;

public final class PlaylistRepository {
    public ApiService apiService;
    public MutableLiveData<Resource> liveData;
    public Resource result;

    public PlaylistRepository(ApiService apiService) {
        this.apiService = apiService;
        this.liveData = new MutableLiveData<>();
        this.result = new Resource();
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public static void fetchPlaylists(PlaylistRepository playlistRepository, int page, boolean flag, boolean extraFlag, int defaultsMask) {
        // Bit 2 forces flag to false and bit 4 forces extraFlag to false; bit 1 is never read, so
        // page is always sent as passed. Example: mask 6 with both flags true sends false for
        // both.
        boolean resolvedFlag = (defaultsMask & 2) != 0 ? false : flag;
        boolean resolvedExtraFlag = (defaultsMask & 4) != 0 ? false : extraFlag;
        ApiConfig apiConfig = ApiConfig.INSTANCE;
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        String language = PreferenceStore.getString("AppDefaultLanguage", null);
        String languageId;
        // Only "en" yields id "1"; "ar", a missing preference and any other language all yield
        // "2".
        if ("ar".equals(language)) {
            languageId = "2";
        } else if ("en".equals(language)) {
            languageId = "1";
        } else {
            languageId = "2";
        }
        playlistRepository.apiService.getPlaylists("8", 10, page, resolvedFlag, languageId, resolvedExtraFlag, ApiConstants.getUserId()).enqueue(new PlaylistCallback(playlistRepository));
    }

    /** The my-playlists screen reads liveData under this name; it is the same LiveData PlaylistCallback publishes to. */
    public final MutableLiveData<Resource> getResponse() {
        return liveData;
    }

    public final void setResponse(MutableLiveData<Resource> liveData) {
        this.liveData = liveData;
    }
}
