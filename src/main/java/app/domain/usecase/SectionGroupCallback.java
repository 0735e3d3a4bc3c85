package app.domain.usecase;

import com.evranix.masterPackage.models.SectionGroupModel;
import ih.b_2;
import ih.y_2;
import java.util.ArrayList;

/**
 * Copies section-group outcomes into the repository's shared Resource and passes that same object
 * to liveData.j.
 */
public final class SectionGroupCallback implements ih.d_2<ArrayList<SectionGroupModel>> {
    public final SectionGroupRepository repository;

    public SectionGroupCallback(SectionGroupRepository sectionGroupRepository) {
        this.repository = sectionGroupRepository;
    }

    @Override // ih.d_2
    public void a(b_2<ArrayList<SectionGroupModel>> call, Throwable t) {
        SectionGroupRepository sectionGroupRepository = this.repository;
        // 123 is set whatever t holds; earlier data stays.
        sectionGroupRepository.result.status = 123;
        sectionGroupRepository.liveData.j(sectionGroupRepository.result);
    }

    @Override // ih.d_2
    public void b(b_2<ArrayList<SectionGroupModel>> call, y_2<ArrayList<SectionGroupModel>> response) {
        if (response.a.x == 200) {
            SectionGroupRepository sectionGroupRepository = this.repository;
            sectionGroupRepository.result.status = 200;
            sectionGroupRepository.result.data = response.b;
            sectionGroupRepository.liveData.j(sectionGroupRepository.result);
            return;
        }
        SectionGroupRepository sectionGroupRepository2 = this.repository;
        sectionGroupRepository2.result.status = 124;
        // Unlike the other callbacks here, the non-200 path also stores response.b, so observers
        // see status 124 together with that body.
        sectionGroupRepository2.result.data = response.b;
        sectionGroupRepository2.liveData.j(sectionGroupRepository2.result);
    }
}
