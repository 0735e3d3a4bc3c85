package app.domain.usecase;

import androidx.lifecycle.p_2;
import api.MartExpressApiService;
import model.Resource;

/**
 * PlaylistStatusCallback writes into this one Resource, which is reused for every reply.
 */
public final class PlaylistStatusViewModel {
    public p_2<Resource> liveData;
    public Resource result;
    public MartExpressApiService apiService;

    public PlaylistStatusViewModel(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new p_2<>();
        result = new Resource();
    }


}
