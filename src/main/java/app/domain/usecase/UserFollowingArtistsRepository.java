package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.MartExpressApiService;
import model.Resource;

/**
 * One Resource is created here and kept for the whole life of this object.
 */
public final class UserFollowingArtistsRepository {

    public MartExpressApiService apiService;

    public UserFollowingArtistsRepository(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new MutableLiveData<>();
        result = new Resource();
    }

    public MutableLiveData<Resource> liveData;

    public Resource result;

    /** The my-artists screen reads liveData under this name; it is the same LiveData UserFollowingArtistsCallback publishes to. */
    public final MutableLiveData<Resource> getArtistsLiveData() {
        return liveData;
    }

    public final void setArtistsLiveData(MutableLiveData<Resource> liveData) {
        this.liveData = liveData;
    }
}
