package app.domain.usecase;

import androidx.lifecycle.p_2;
import api.MartExpressApiService;
import model.Resource;

/**
 * SocialLoginCallback fills this result, and every reply overwrites the same Resource.
 */
public final class SocialLoginViewModel {
    public p_2<Resource> liveData;
    public Resource result;
    public MartExpressApiService apiService;

    public SocialLoginViewModel(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new p_2<>();
        result = new Resource();
    }
}
