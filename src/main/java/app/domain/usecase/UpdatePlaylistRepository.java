/*
 * Sends a playlist update and publishes the outcome as a Boolean in one reused Resource.
 * updatePlaylist enqueues updatePlayList with an inline callback that writes result and hands it
 * to liveData, and editPlaylist only forwards to it. The data is the reply's statusAction on 200,
 * and false on a non-200 reply or a failed call.
 */
package app.domain.usecase;

import androidx.lifecycle.MutableLiveData;
import api.MartExpressApiService;
import com.evranix.masterPackage.models.RequestStatus;
import com.evranix.masterPackage.models.UpdatePlayListObject;
import com.evranix.masterPackage.models.UpdatePlayListResponce;
import java.util.Objects;
import model.Resource;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdatePlaylistRepository  {
    public MutableLiveData<Resource> liveData;
    public Resource result;
    public MartExpressApiService apiService;

    public UpdatePlaylistRepository(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new MutableLiveData<>();
        result = new Resource();
    }


    public final void updatePlaylist(int playId, UpdatePlayListObject updatePlayListObject)  {
        // The inline callback reads result and liveData from this instance when the reply arrives,
        // so a liveData swapped in through the setter gets replies to updates already in flight.
        apiService.updatePlayList(playId , updatePlayListObject).enqueue(new Callback<UpdatePlayListResponce>() {
            @Override
            public void onResponse(Call<UpdatePlayListResponce> call, Response<UpdatePlayListResponce> response) {
                if (response.code() == 200) {
                    result.status = 200;
                    UpdatePlayListResponce body = response.body();
                    RequestStatus requestStatus;
                    Boolean statusAction;
                    // With no body or no request status, statusAction stays null. requireNonNull
                    // then throws NullPointerException before setValue, so the status of 200
                    // already written stays in result unpublished.
                    if (body != null && (requestStatus = body.getRequestStatus()) != null) {
                        statusAction = requestStatus.getStatusAction();
                    } else {
                        statusAction = null;
                    }
                    Objects.requireNonNull(statusAction);
                    result.data= statusAction;
                    liveData.setValue(result);
                } else {
                    // 124 marks an unsuccessful reply
                    result.status = 124;
                    // Unlike the delete callback, a non-200 reply resets data to false here.
                    result.data= false;
                    liveData.setValue(result);
                }
            }
            @Override
            public void onFailure(Call<UpdatePlayListResponce> call, Throwable t) {

                // 123 marks a failed connection
                result.status = 123;
                result.data= false;
                liveData.setValue(result);
            }
        });

    }

    /** The playlist settings read liveData under this name; it is the same LiveData updatePlaylist publishes to. */
    public final MutableLiveData<Resource> getResponseLiveData() {
        return liveData;
    }

    public final void setResponseLiveData(MutableLiveData<Resource> liveData) {
        this.liveData = liveData;
    }

    /** The add-to-playlist dialog's name for updatePlaylist. */
    public final void editPlaylist(int playId, UpdatePlayListObject updatePlayListObject) {
        updatePlaylist(playId, updatePlayListObject);
    }
}
