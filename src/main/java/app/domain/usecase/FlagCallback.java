package app.domain.usecase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Any 200 sets data to true, whatever the body. Other outcomes change only status, so an earlier
 * true may remain.
 */
public final class FlagCallback implements Callback<Boolean> {

    public final ListenTrackRepository viewModel;

    public FlagCallback(ListenTrackRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<Boolean> call, Response<Boolean> response) {

        if (response.code() == 200) {
            viewModel.result.status = 200;
            viewModel.result.data= true;
            viewModel.liveData.setValue(viewModel.result);

        } else {
            // 124 marks an unsuccessful reply
            viewModel.result.status = 124;
            viewModel.liveData.setValue(viewModel.result);

        }

    }

    @Override
    public void onFailure(Call<Boolean> call, Throwable t) {

        // 123 marks a failed connection
        viewModel.result.status = 123;
        viewModel.liveData.setValue(viewModel.result);
    }
}
