/*
 * Receives a sections-by-role request's outcome and writes it into SectionsByRoleRepository's
 * shared Resource before republishing it through liveData. Code 200 stores the list with status
 * 200, any other code only sets 124 and a failed call only sets 123. Since setValue goes to
 * whatever liveData the repository currently holds, replacing that LiveData redirects later
 * results.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.SectionsByRoleModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.ArrayList;

public final class SectionsByRoleCallback implements Callback<ArrayList<SectionsByRoleModel>> {
    public final SectionsByRoleRepository repository;

    public SectionsByRoleCallback(SectionsByRoleRepository sectionsByRoleRepository) {
        this.repository = sectionsByRoleRepository;
    }

    @Override // ih.d_2
    public void onFailure(Call<ArrayList<SectionsByRoleModel>> call, Throwable t) {
        SectionsByRoleRepository sectionsByRoleRepository = this.repository;
        sectionsByRoleRepository.result.status = 123;
        // Retrofit reaches onFailure for network errors and for bodies its converter cannot parse,
        // so both surface as 123.
        sectionsByRoleRepository.liveData.setValue(sectionsByRoleRepository.result);
    }

    @Override // ih.d_2
    public void onResponse(Call<ArrayList<SectionsByRoleModel>> call, Response<ArrayList<SectionsByRoleModel>> response) {
        if (response.code() == 200) {
            SectionsByRoleRepository sectionsByRoleRepository = this.repository;
            sectionsByRoleRepository.result.status = 200;
            sectionsByRoleRepository.result.data = response.body();
            sectionsByRoleRepository.liveData.setValue(sectionsByRoleRepository.result);
            return;
        }
        SectionsByRoleRepository sectionsByRoleRepository2 = this.repository;
        // Data is not replaced here, so observers may still read sections from an earlier success.
        sectionsByRoleRepository2.result.status = 124;
        sectionsByRoleRepository2.liveData.setValue(sectionsByRoleRepository2.result);
    }
}
