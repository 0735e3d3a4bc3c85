package app.domain.usecase;

import androidx.lifecycle.p_2;
import api.MartExpressApiService;
import model.Resource;

/**
 * One Resource is created here and kept for the whole life of this object.
 */
public final class IsUserCreatedViewModel {

    public MartExpressApiService apiService;

    public IsUserCreatedViewModel(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new p_2<>();
        result = new Resource();
    }

    public p_2<Resource> liveData;

    public Resource result;
}
