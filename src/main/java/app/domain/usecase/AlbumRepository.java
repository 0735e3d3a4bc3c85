/*
 * Runs album searches. searchAlbums$default fills in the defaults that mask picks, derives a
 * language id from the stored app language and enqueues getAlbums with a new AlbumCallback. That
 * callback later fills result and publishes it through liveData. Both are made once in the
 * constructor and reused for every search, so a later reply overwrites an earlier one in place.
 */
package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.MartExpressApiService;
import ui.home.sections.ApiConfig;
import ui.home.sections.PreferenceStore;
import model.Resource;

public final class AlbumRepository {
    public MutableLiveData<Resource> liveData;

    public MartExpressApiService apiService;

    public Resource result;

    public AlbumRepository(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new MutableLiveData<>();
        result = new Resource();
    }

    // Each bit set in mask selects the default value of the matching parameter.
    public  static void searchAlbums$default(AlbumRepository albumRepository, int typeId, int offset, int limit, int page, String searchTxt, String searchCult, int filterId, boolean filtered, String searchText, int mask) {
        // Example: mask 6 sets bits 2 and 4, so offset becomes 0 and limit becomes 10, while page,
        // the search strings, filterId and filtered are used as passed.
        int offsetValue = (mask & 2) != 0 ? 0 : offset;
        int limitValue = (mask & 4) != 0 ? 10 : limit;
        int pageValue = (mask & 8) != 0 ? 0 : page;
        String searchTxtValue = (mask & 16) != 0 ? "" : searchTxt;
        String searchCultValue = (mask & 32) != 0 ? "" : searchCult;
        int filterIdValue = (mask & 64) != 0 ? 0 : filterId;
        boolean filteredValue = (mask & 128) != 0 ? false : filtered;
        ApiConfig apiConfig = ApiConfig.instance;
        PreferenceStore preferenceStore = PreferenceStore.instance;
        // null is passed as the fallback. With a null result, neither equals() below matches, so
        // the id becomes "2".
        String language = PreferenceStore.getString("AppDefaultLanguage", null);
        // "1" for English, "2" for anything else
        String languageId = "ar".equals(language) ? "2" : "en".equals(language) ? "1" : "2";
        albumRepository.apiService.getAlbums("8", offsetValue, limitValue, typeId, pageValue, languageId, searchTxtValue, searchCultValue, filterIdValue, filteredValue).enqueue(new AlbumCallback(albumRepository));
    }

    /** The all-albums screen reads liveData under this name; it is the same LiveData AlbumCallback publishes to. */
    public final MutableLiveData<Resource> getAlbumsMainLiveData() {
        return liveData;
    }

    /**
     * Callbacks read liveData when the reply arrives, so a replacement set here also gets replies
     * to searches already in flight.
     */
    public final void setAlbumsMainLiveData(MutableLiveData<Resource> liveData) {
        this.liveData = liveData;
    }
}
