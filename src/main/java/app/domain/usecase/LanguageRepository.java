/*
 * Holds the API service plus the one Resource and the MutableLiveData that LanguageCallback writes
 * into and publishes.
 */
package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.ApiService;
import common.Resource;

public final class LanguageRepository {
    public ApiService apiService;
    public MutableLiveData<Resource> liveData;
    public Resource result;

    public LanguageRepository(ApiService apiService) {
        this.apiService = apiService;
        this.liveData = new MutableLiveData<>();
        this.result = new Resource();
    }
}
