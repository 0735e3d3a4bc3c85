package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.MartExpressApiService;
import model.Resource;

/**
 * DeletePlaylistCallback writes into this one Resource, which is reused for every reply.
 */
public final class DeletePlaylistRepository {
    public MutableLiveData<Resource> liveData;
    public Resource result;
    public MartExpressApiService apiService;

    public DeletePlaylistRepository(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new MutableLiveData<>();
        result = new Resource();
    }

    /** The playlist settings read liveData under this name; it is the same LiveData DeletePlaylistCallback publishes to. */
    public final MutableLiveData<Resource> getResponseLiveData() {
        return liveData;
    }

    public final void setResponseLiveData(MutableLiveData<Resource> liveData) {
        this.liveData = liveData;
    }
}
