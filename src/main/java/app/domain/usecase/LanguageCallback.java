package app.domain.usecase;

import com.evranix.masterPackage.models.LanguageModel;
import ih.b_2;
import ih.y_2;
import java.util.ArrayList;

/**
 * Writes language-list outcomes into the repository's single Resource and passes that object to
 * liveData.j. Observers get the same instance each time.
 */
public final class LanguageCallback implements ih.d_2<ArrayList<LanguageModel>> {
    public final LanguageRepository repository;

    public LanguageCallback(LanguageRepository languageRepository) {
        this.repository = languageRepository;
    }

    @Override // ih.d_2
    public void a(b_2<ArrayList<LanguageModel>> call, Throwable t) {
        LanguageRepository languageRepository = this.repository;
        // 123 ignores t; data from an earlier success remains.
        languageRepository.result.status = 123;
        languageRepository.liveData.j(languageRepository.result);
    }

    @Override // ih.d_2
    public void b(b_2<ArrayList<LanguageModel>> call, y_2<ArrayList<LanguageModel>> response) {
        if (response.a.x == 200) {
            LanguageRepository languageRepository = this.repository;
            languageRepository.result.status = 200;
            languageRepository.result.data = response.b;
            languageRepository.liveData.j(languageRepository.result);
            return;
        }
        LanguageRepository languageRepository2 = this.repository;
        // Non-200 responses set 124 and leave data unchanged.
        languageRepository2.result.status = 124;
        languageRepository2.liveData.j(languageRepository2.result);
    }
}
