package app.domain.usecase;

import com.evranix.masterPackage.models.ArtistResponse;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Only a 200 sets data. On 124 and 123 only status changes, so data may still hold an earlier
 * artist response.
 */
public final class ArtistCallback implements ApiCallback<ArtistResponse> {

    public final ArtistViewModel viewModel;

    public ArtistCallback(ArtistViewModel viewModel) {
        this.viewModel = viewModel;
    }


        @Override
        public void onResponse(ApiCall<ArtistResponse> call, ApiResponse<ArtistResponse> response) {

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
        public void onFailure(ApiCall<ArtistResponse> call, Throwable t) {
            // 123 marks a failed connection
            viewModel.result.status = 123;
            viewModel.liveData.j(viewModel.result);
        }

}
