package app.domain.usecase;

import androidx.lifecycle.p_2;
import api.MartExpressApiService;
import com.evranix.masterPackage.models.RequestStatus;
import com.evranix.masterPackage.models.UpdatePlayListObject;
import com.evranix.masterPackage.models.UpdatePlayListResponce;
import java.util.Objects;
import model.Resource;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public final class UpdatePlaylistViewModel  {
    public p_2<Resource> liveData;
    public Resource result;
    public MartExpressApiService apiService;

    public UpdatePlaylistViewModel(MartExpressApiService martExpressApiService) {
        this.apiService = martExpressApiService;
        liveData = new p_2<>();
        result = new Resource();
    }


    /**
     * Sends the update and reports through this object's shared result. 124 and 123 both set data
     * to false.
     */
    public final void updatePlaylist(int playId, UpdatePlayListObject updatePlayListObject)  {
        apiService.updatePlayList(playId , updatePlayListObject).enqueue(new ApiCallback<UpdatePlayListResponce>() {
            @Override
            public void onResponse(ApiCall<UpdatePlayListResponce> call, ApiResponse<UpdatePlayListResponce> response) {
                if (response.raw.code == 200) {
                    // Status is set before the null check. If requireNonNull throws, status
                    // already reads 200, data keeps its old value, and nothing reaches liveData.j.
                    result.status = 200;
                    UpdatePlayListResponce body = response.body;
                    RequestStatus requestStatus;
                    Boolean statusAction;
                    if (body != null && (requestStatus = body.getRequestStatus()) != null) {
                        statusAction = requestStatus.getStatusAction();
                    } else {
                        statusAction = null;
                    }
                    Objects.requireNonNull(statusAction);
                    result.data= statusAction;
                    liveData.j(result);
                } else {
                    // 124 marks an unsuccessful reply
                    result.status = 124;
                    result.data= false;
                    liveData.j(result);
                }
            }
            @Override
            public void onFailure(ApiCall<UpdatePlayListResponce> call, Throwable t) {

                // 123 marks a failed connection
                result.status = 123;
                result.data= false;
                liveData.j(result);
            }
        });

    }
}
