package app.domain.usecase;

import com.evranix.masterPackage.models.ArtistResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only a 200 sets data. On 124 and 123 only status changes, so data may still hold an earlier
 * artist response.
 */
public final class ArtistCallback implements Callback<ArtistResponse> {

    public final ArtistRepository viewModel;

    public ArtistCallback(ArtistRepository viewModel) {
        this.viewModel = viewModel;
    }


        @Override
        public void onResponse(Call<ArtistResponse> call, Response<ArtistResponse> response) {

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
        public void onFailure(Call<ArtistResponse> call, Throwable t) {
            // 123 marks a failed connection
            viewModel.result.status = 123;
            viewModel.liveData.setValue(viewModel.result);
        }

}
