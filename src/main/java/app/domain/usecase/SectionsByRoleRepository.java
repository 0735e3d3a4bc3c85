package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.ApiService;
import common.Resource;

/**
 * One Resource per repository, changed by each callback and sent through liveData.
 */
public final class SectionsByRoleRepository {
    public ApiService apiService;
    public MutableLiveData<Resource> liveData;
    public Resource result;

    public SectionsByRoleRepository(ApiService apiService) {
        this.apiService = apiService;
        this.liveData = new MutableLiveData<>();
        this.result = new Resource();
    }

    /** The home screen reads liveData under this name; it is the same LiveData SectionsByRoleCallback publishes to. */
    public final MutableLiveData<Resource> getResponseLiveData() {
        return liveData;
    }

    public final void setResponseLiveData(MutableLiveData<Resource> liveData) {
        this.liveData = liveData;
    }
}
