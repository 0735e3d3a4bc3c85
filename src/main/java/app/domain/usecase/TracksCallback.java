package app.domain.usecase;

import com.evranix.masterPackage.models.Track;
import java.util.ArrayList;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Only a 200 sets data. On 124 or 123 only status changes, so data still holds the last successful
 * list.
 */
public final class TracksCallback implements ApiCallback<ArrayList<Track>> {

    public final TracksViewModel viewModel;

    public TracksCallback(TracksViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(ApiCall<ArrayList<Track>> call, ApiResponse<ArrayList<Track>> response) {

        if (response.raw.code == 200) {
            viewModel.result.status = 200;
            viewModel.result.data = response.body;
            viewModel.liveData.j(viewModel.result);
        } else {
            // 124 marks an unsuccessful reply
            viewModel.result.status = 124;
            viewModel.liveData.j(viewModel.result);

        }
    }

    @Override
    public void onFailure(ApiCall<ArrayList<Track>> call, Throwable t) {
        // 123 marks a failed connection
        viewModel.result.status = 123;
        viewModel.liveData.j(viewModel.result);


    }
}
