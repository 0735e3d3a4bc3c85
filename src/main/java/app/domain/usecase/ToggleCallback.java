package app.domain.usecase;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * The Boolean body is ignored, and any 200 sets data to true. Other outcomes change only status,
 * so data may still be true from an earlier call.
 */
public final class ToggleCallback implements ApiCallback<Boolean> {

    public final ToggleViewModel viewModel;

    public ToggleCallback(ToggleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(ApiCall<Boolean> call, ApiResponse<Boolean> response) {
            if (response.raw.code == 200) {
                viewModel.result.status = 200;
                viewModel.result.data = true;
                viewModel.liveData.j(viewModel.result);
            } else {
                // 124 marks an unsuccessful reply
                viewModel.result.status = 124;
                viewModel.liveData.j(viewModel.result);

            }

    }

    @Override
    public void onFailure(ApiCall<Boolean> call, Throwable t) {
        // 123 marks a failed connection
        viewModel.result.status = 123;
        viewModel.liveData.j(viewModel.result);
    }
}
