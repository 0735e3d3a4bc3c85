package app.domain.usecase;

import com.evranix.masterPackage.models.SectionsByRoleModel;
import ih.b_2;
import ih.y_2;
import java.util.ArrayList;

/**
 * Maps a sections-by-role response onto the repository's shared Resource. A 200 stores the body;
 * any other code gives 124.
 */
public final class SectionsByRoleCallback implements ih.d_2<ArrayList<SectionsByRoleModel>> {
    public final SectionsByRoleRepository repository;

    public SectionsByRoleCallback(SectionsByRoleRepository sectionsByRoleRepository) {
        this.repository = sectionsByRoleRepository;
    }

    @Override // ih.d_2
    public void a(b_2<ArrayList<SectionsByRoleModel>> call, Throwable t) {
        SectionsByRoleRepository sectionsByRoleRepository = this.repository;
        // Status 123 is set whatever t holds. Data is not reset, so it may still carry an earlier
        // list.
        sectionsByRoleRepository.result.status = 123;
        sectionsByRoleRepository.liveData.j(sectionsByRoleRepository.result);
    }

    @Override // ih.d_2
    public void b(b_2<ArrayList<SectionsByRoleModel>> call, y_2<ArrayList<SectionsByRoleModel>> response) {
        if (response.a.x == 200) {
            SectionsByRoleRepository sectionsByRoleRepository = this.repository;
            sectionsByRoleRepository.result.status = 200;
            sectionsByRoleRepository.result.data = response.b;
            sectionsByRoleRepository.liveData.j(sectionsByRoleRepository.result);
            return;
        }
        SectionsByRoleRepository sectionsByRoleRepository2 = this.repository;
        sectionsByRoleRepository2.result.status = 124;
        sectionsByRoleRepository2.liveData.j(sectionsByRoleRepository2.result);
    }
}
