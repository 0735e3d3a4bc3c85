/*
 * Holds the API service, a Context, and one liveData and result pair for publishing a
 * playlist-creation reply; the code here sends no request itself.
 */
package app.domain.usecase;

import android.content.Context;
import androidx.lifecycle.MutableLiveData;
import api.MartExpressApiService;
import model.Resource;

/**
 * The Context is used by PlaylistRequestCallback to look up its failure text.
 */
public final class CreatePlaylistRepository {
    public MutableLiveData<Resource> liveData;

    public MartExpressApiService apiService;
    public Context context;
    public Resource result;

    public CreatePlaylistRepository(MartExpressApiService martExpressApiService, Context context) {
        this.apiService = martExpressApiService;
        this.context = context;
        // A no-argument MutableLiveData holds no value, so observers see nothing until a reply is
        // set.
        liveData = new MutableLiveData<>();
        result = new Resource();
    }



}
