package app.domain.usecase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Boolean body is ignored, and any 200 sets data to true. Other outcomes change only status,
 * so data may still be true from an earlier call.
 */
public final class ToggleCallback implements Callback<Boolean> {

    public final UserLikesRepository viewModel;

    public ToggleCallback(UserLikesRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
            if (response.code() == 200) {
                viewModel.result.status = 200;
                viewModel.result.data = true;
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
