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
}
