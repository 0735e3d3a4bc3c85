/*
 * Publishes a section-group request's outcome through SectionGroupRepository by mutating its one
 * Resource and passing that same object to liveData. A code of exactly 200 gives status 200 with
 * the body, other codes give 124 and a call that produced no response gives 123. Observers
 * therefore see a single, reused object whose fields change between notifications.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.SectionGroupModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.ArrayList;

public final class SectionGroupCallback implements Callback<ArrayList<SectionGroupModel>> {
    public final SectionGroupRepository repository;

    public SectionGroupCallback(SectionGroupRepository sectionGroupRepository) {
        this.repository = sectionGroupRepository;
    }

    @Override // ih.d_2
    public void onFailure(Call<ArrayList<SectionGroupModel>> call, Throwable t) {
        SectionGroupRepository sectionGroupRepository = this.repository;
        sectionGroupRepository.result.status = 123;
        // Data is kept from the last response, so a stale list can accompany status 123.
        sectionGroupRepository.liveData.setValue(sectionGroupRepository.result);
    }

    @Override // ih.d_2
    public void onResponse(Call<ArrayList<SectionGroupModel>> call, Response<ArrayList<SectionGroupModel>> response) {
        if (response.code() == 200) {
            SectionGroupRepository sectionGroupRepository = this.repository;
            sectionGroupRepository.result.status = 200;
            sectionGroupRepository.result.data = response.body();
            sectionGroupRepository.liveData.setValue(sectionGroupRepository.result);
            return;
        }
        // For a non-2xx code Retrofit's body() is null, so data is cleared below; a 2xx code other
        // than 200, such as 201, keeps its parsed body yet still gets status 124.
        SectionGroupRepository sectionGroupRepository2 = this.repository;
        sectionGroupRepository2.result.status = 124;
        // Unlike the other callbacks here, the non-200 path also stores response.body(), so observers
        // see status 124 together with that body.
        sectionGroupRepository2.result.data = response.body();
        sectionGroupRepository2.liveData.setValue(sectionGroupRepository2.result);
    }
}
