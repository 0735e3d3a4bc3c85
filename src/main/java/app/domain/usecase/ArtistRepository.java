/*
 * Runs artist searches. searchArtists$default resolves each argument against mask, derives a
 * language id from the stored app language and enqueues getArtists with a new ArtistCallback. That
 * callback later fills result and publishes it through liveData, and both are made once in the
 * constructor and shared by every search.
 */
package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.MartExpressApiService;
import ui.home.sections.ApiConfig;
import ui.home.sections.PreferenceStore;
import model.Resource;

public final class ArtistRepository {
    public MutableLiveData<Resource> liveData;

    public MartExpressApiService apiService;

    public Resource result;

    public ArtistRepository(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new MutableLiveData<>();
        result = new Resource();
    }


    // Each bit set in mask selects the default value of the matching parameter.
    public static void searchArtists$default(ArtistRepository artistRepository, int typeId, int offset, int limit, int page, String searchTxt, String searchCult, boolean filtered, int mask) {
        // Bit 1 selects typeId, 2 offset, 4 limit, 8 page, 16 and 32 the two search strings, and
        // 64 filtered. Example: mask 9 gives typeId 0 and page 0, with everything else as passed.
        int typeIdValue = (mask & 1) != 0 ? 0 : typeId;
        int offsetValue = (mask & 2) != 0 ? 0 : offset;
        int limitValue = (mask & 4) != 0 ? 10 : limit;
        int pageValue = (mask & 8) != 0 ? 0 : page;
        String searchTxtValue = (mask & 16) != 0 ? "" : searchTxt;
        String searchCultValue = (mask & 32) != 0 ? "" : searchCult;
        boolean filteredValue = (mask & 64) != 0 ? false : filtered;
        ApiConfig apiConfig = ApiConfig.instance;
        PreferenceStore preferenceStore = PreferenceStore.instance;
        String language = PreferenceStore.getString("AppDefaultLanguage", null);
        // "1" for English, "2" for anything else
        String languageId = "ar".equals(language) ? "2" : "en".equals(language) ? "1" : "2";
        // getArtists takes page before limit and typeId, and languageId near the end, unlike
        // getAlbums, so keep this argument order when editing.
        artistRepository.apiService.getArtists("8", offsetValue, pageValue, limitValue, typeIdValue, searchTxtValue, searchCultValue, languageId, filteredValue).enqueue(new ArtistCallback(artistRepository));
    }

    /** The all-artists screen reads liveData under this name; it is the same LiveData ArtistCallback publishes to. */
    public final MutableLiveData<Resource> getResponseLiveData() {
        return liveData;
    }

    public final void setResponseLiveData(MutableLiveData<Resource> liveData) {
        this.liveData = liveData;
    }
}
