package app.domain.usecase;

import com.evranix.masterPackage.models.StoreConfigrationModel;
import ih.b_2;
import ih.y_2;

/**
 * Fills the repository's shared Resource from a store configuration call. Both paths publish once,
 * after the branch.
 */
public final class StoreConfigCallback implements ih.d_2<StoreConfigrationModel> {
    public final StoreConfigRepository repository;

    public StoreConfigCallback(StoreConfigRepository storeConfigRepository) {
        this.repository = storeConfigRepository;
    }

    @Override // ih.d_2
    public void a(b_2<StoreConfigrationModel> call, Throwable t) {
        // Only the status changes; data keeps its previous value.
        this.repository.result.status = 123;
        String message = String.valueOf(t.getLocalizedMessage());
        this.repository.liveData.j(this.repository.result);
    }

    @Override // ih.d_2
    public void b(b_2<StoreConfigrationModel> call, y_2<StoreConfigrationModel> response) {
        if (response.a.x == 200) {
            this.repository.result.status = 200;
            this.repository.result.data = response.b;
        } else {
            // Non-200 sets 124; data is not cleared.
            this.repository.result.status = 124;
            String.valueOf(response.c);
        }
        this.repository.liveData.j(this.repository.result);
    }
}
