package app.domain.usecase;

import android.content.Context;
import androidx.lifecycle.p_2;
import api.MartExpressApiService;
import model.Resource;

/**
 * The Context is used by PlaylistRequestCallback to look up its failure text.
 */
public final class PlaylistViewModel {
    public p_2<Resource> liveData;

    public MartExpressApiService apiService;
    public Context context;
    public Resource result;

    public PlaylistViewModel(MartExpressApiService martExpressApiService, Context context) {
        this.apiService = martExpressApiService;
        this.context = context;
        liveData = new p_2<>();
        result = new Resource();
    }



}
