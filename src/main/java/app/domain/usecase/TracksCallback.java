package app.domain.usecase;

import com.evranix.masterPackage.models.Track;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only a 200 sets data. On 124 or 123 only status changes, so data still holds the last successful
 * list.
 */
public final class TracksCallback implements Callback<ArrayList<Track>> {

    public final LikedTracksRepository viewModel;

    public TracksCallback(LikedTracksRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ArrayList<Track>> call, Response<ArrayList<Track>> response) {

        if (response.code() == 200) {
            viewModel.result.status = 200;
            viewModel.result.data = response.body();
            viewModel.liveData.setValue(viewModel.result);
        } else {
            // 124 marks an unsuccessful reply
            viewModel.result.status = 124;
            viewModel.liveData.setValue(viewModel.result);

        }
    }

    @Override
    public void onFailure(Call<ArrayList<Track>> call, Throwable t) {
        // 123 marks a failed connection
        viewModel.result.status = 123;
        viewModel.liveData.setValue(viewModel.result);


    }
}
