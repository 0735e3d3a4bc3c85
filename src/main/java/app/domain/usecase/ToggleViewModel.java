package app.domain.usecase;

import androidx.lifecycle.p_2;
import api.MartExpressApiService;
import model.Resource;

/**
 * ToggleCallback writes into this one Resource, and its fields are never reset between calls.
 */
public final class ToggleViewModel {
    public p_2<Resource> liveData;
    public Resource result;

    public MartExpressApiService apiService;

    public ToggleViewModel(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new p_2<>();
        result = new Resource();
    }


}
