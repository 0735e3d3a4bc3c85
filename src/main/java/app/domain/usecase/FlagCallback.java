package app.domain.usecase;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Any 200 sets data to true, whatever the body. Other outcomes change only status, so an earlier
 * true may remain.
 */
public final class FlagCallback implements ApiCallback<Boolean> {

    public final FlagViewModel viewModel;

    public FlagCallback(FlagViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(ApiCall<Boolean> call, ApiResponse<Boolean> response) {

        if (response.raw.code == 200) {
            viewModel.result.status = 200;
            viewModel.result.data= true;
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
