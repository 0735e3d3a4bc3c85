/*
 * Holds the REST client, a LiveData for results and one result holder; the constructor creates
 * both of the latter, so the LiveData exists before any request.
 */
package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.MartExpressApiService;
import model.Resource;

public final class SocialLoginRepository {
    public MutableLiveData<Resource> liveData;
    public Resource result;
    public MartExpressApiService apiService;

    public SocialLoginRepository(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new MutableLiveData<>();
        result = new Resource();
    }
}
