/*
 * Holds the API service, the reused Resource and the MutableLiveData that StoreConfigCallback
 * writes into.
 */
package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.ApiService;
import common.Resource;

public final class StoreConfigRepository {
    public ApiService apiService;
    public Resource result;
    public MutableLiveData<Resource> liveData;

    public StoreConfigRepository(ApiService apiService) {
        this.apiService = apiService;
        this.result = new Resource();
        this.liveData = new MutableLiveData<>();
    }
}
