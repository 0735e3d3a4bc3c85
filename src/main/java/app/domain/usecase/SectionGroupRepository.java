/*
 * Holds the API service plus the Resource and MutableLiveData that SectionGroupCallback fills and
 * publishes.
 */
package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.ApiService;
import common.Resource;

public final class SectionGroupRepository {
    public ApiService apiService;
    public MutableLiveData<Resource> liveData;
    public Resource result;

    public SectionGroupRepository(ApiService apiService) {
        this.apiService = apiService;
        this.liveData = new MutableLiveData<>();
        this.result = new Resource();
    }
}
