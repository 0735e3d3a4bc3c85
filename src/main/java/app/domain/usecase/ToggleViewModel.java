package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.MartExpressApiService;
import model.Resource;

/**
 * ToggleCallback writes into this one Resource, and its fields are never reset between calls.
 */
public final class ToggleViewModel {
    public MutableLiveData<Resource> liveData;
    public Resource result;

    public MartExpressApiService apiService;

    public ToggleViewModel(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new MutableLiveData<>();
        result = new Resource();
    }


}
