package app.domain.usecase;

import androidx.lifecycle.p_2;
import api.MartExpressApiService;
import model.Resource;

/**
 * FlagCallback writes into this one Resource, which is reused across calls.
 */
public final class FlagViewModel {
    public p_2<Resource> liveData;
    public Resource result;
    public MartExpressApiService apiService;

    public FlagViewModel(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new p_2<>();
        result = new Resource();
    }


}
