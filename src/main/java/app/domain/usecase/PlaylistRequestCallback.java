package app.domain.usecase;

import com.evranix.masterPackage.models.RequestStatus;
import com.evranix.masterPackage.models.UpdatePlayListResponce;
import com.evranix.naghamatsudanya.R;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Both failure paths put a RequestStatus with the failed_to_connect text and false into data. This
 * means 124 and 123 always carry a message.
 */
public  final class PlaylistRequestCallback implements ApiCallback<UpdatePlayListResponce> {

    public final PlaylistViewModel viewModel;

    public PlaylistRequestCallback(PlaylistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(ApiCall<UpdatePlayListResponce> call, ApiResponse<UpdatePlayListResponce> response) {
            if (response.raw.code == 200) {
                viewModel.result.status = 200;
                // A missing body leaves data null instead of throwing.
                viewModel.result.data = response.body != null ? response.body.getRequestStatus() : null;

            } else {
                viewModel.result.data = new RequestStatus(viewModel.context.getResources().getString(R.string.failed_to_connect), false);
                // 124 marks an unsuccessful reply
                viewModel.result.status = 124;

            }
            viewModel.liveData.j(viewModel.result);

    }

    @Override
    public void onFailure(ApiCall<UpdatePlayListResponce> call, Throwable t) {

        viewModel.result.data=new RequestStatus(viewModel.context.getResources().getString(R.string.failed_to_connect), false);
        // 123 marks a failed connection
        viewModel.result.status = 123;
        viewModel.liveData.j(viewModel.result);


    }
}
