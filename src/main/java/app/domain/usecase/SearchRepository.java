/*
 * Sends a paged search request whose result SearchCallback later publishes into this repository's
 * liveData. search resolves defaults from a bit mask, derives a language id from the stored app
 * language and enqueues the call, returning before any result exists.
 */
package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.ApiService;
import common.Resource;
import ui.home.sections.ApiConfig;
import ui.home.sections.PreferenceStore;

public final class SearchRepository {
    public ApiService apiService;
    public MutableLiveData<Resource> liveData;
    public Resource result;

    public SearchRepository(ApiService apiService) {
        this.apiService = apiService;
        this.liveData = new MutableLiveData<>();
        this.result = new Resource();
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public static void search(SearchRepository searchRepository, int page, boolean flag, int categoryId, boolean extraFlag, String searchText, int defaultsMask) {
        // Bit 2 makes flag true, 4 sets categoryId to 76, 8 makes extraFlag false and 16 empties
        // searchText; bit 1 is unread, so page always passes through. Example: mask 20 keeps both
        // flags as given but sends category 76 and an empty text.
        boolean resolvedFlag = (defaultsMask & 2) != 0 ? true : flag;
        int resolvedCategoryId = (defaultsMask & 4) != 0 ? 76 : categoryId;
        boolean resolvedExtraFlag = (defaultsMask & 8) != 0 ? false : extraFlag;
        if ((defaultsMask & 16) != 0) {
            searchText = "";
        }
        ApiConfig apiConfig = ApiConfig.INSTANCE;
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        String language = PreferenceStore.getString("AppDefaultLanguage", null);
        String languageId;
        // Only "en" maps to "1"; every other value, including null, maps to "2".
        if ("ar".equals(language)) {
            languageId = "2";
        } else if ("en".equals(language)) {
            languageId = "1";
        } else {
            languageId = "2";
        }
        searchRepository.apiService.search("8", 10, page, resolvedCategoryId, resolvedFlag, languageId, searchText, resolvedExtraFlag).enqueue(new SearchCallback(searchRepository));
    }
}
