package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.MartExpressApiService;
import model.Resource;

/**
 * TracksCallback writes into this one Resource, and its fields are never reset between calls.
 */
public final class LikedTracksRepository {
    public MutableLiveData<Resource> liveData;
    public Resource result;
    public MartExpressApiService apiService;

    public LikedTracksRepository(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new MutableLiveData<>();
        result = new Resource();

    }

    /** The favourite-songs screen reads liveData under this name; it is the same LiveData TracksCallback publishes to. */
    public final MutableLiveData<Resource> getTracksLiveData() {
        return liveData;
    }

    public final void setTracksLiveData(MutableLiveData<Resource> liveData) {
        this.liveData = liveData;
    }
}
