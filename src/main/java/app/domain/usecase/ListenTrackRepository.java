/*
 * Holds the liveData and the single reused Resource that FlagCallback fills and publishes. The
 * class starts no request itself and only keeps apiService.
 */
package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.MartExpressApiService;
import model.Resource;

public final class ListenTrackRepository {
    public MutableLiveData<Resource> liveData;
    public Resource result;
    public MartExpressApiService apiService;

    public ListenTrackRepository(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new MutableLiveData<>();
        result = new Resource();
    }


}
