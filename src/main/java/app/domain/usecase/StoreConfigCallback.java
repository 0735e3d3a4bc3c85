/*
 * Publishes the outcome of a store-configuration request, a single model rather than a list, into
 * StoreConfigRepository. Success stores the body with status 200, other HTTP codes set 124 and
 * call failures set 123.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.StoreConfigrationModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StoreConfigCallback implements Callback<StoreConfigrationModel> {
    public final StoreConfigRepository repository;

    public StoreConfigCallback(StoreConfigRepository storeConfigRepository) {
        this.repository = storeConfigRepository;
    }

    @Override // ih.d_2
    public void onFailure(Call<StoreConfigrationModel> call, Throwable t) {
        this.repository.result.status = 123;
        String message = String.valueOf(t.getLocalizedMessage());
        this.repository.liveData.setValue(this.repository.result);
    }

    @Override // ih.d_2
    public void onResponse(Call<StoreConfigrationModel> call, Response<StoreConfigrationModel> response) {
        if (response.code() == 200) {
            this.repository.result.status = 200;
            this.repository.result.data = response.body();
        } else {
            this.repository.result.status = 124;
            String.valueOf(response.errorBody());
        }
        // Shared by both branches, so every response publishes exactly once; on a non-200 code
        // data keeps its earlier value.
        this.repository.liveData.setValue(this.repository.result);
    }
}
