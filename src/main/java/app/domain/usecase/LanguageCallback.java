/*
 * Receives the outcome of a language-list request and hands it to its LanguageRepository. Each
 * callback mutates the repository's single Resource in place, setting status and, on success, the
 * body, then pushes that same object through liveData so observers are notified. Status 200
 * carries the list, 124 covers any other HTTP code and 123 covers a call that failed without a
 * response.
 */
package app.domain.usecase;

import com.evranix.masterPackage.models.LanguageModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.ArrayList;

public final class LanguageCallback implements Callback<ArrayList<LanguageModel>> {
    public final LanguageRepository repository;

    public LanguageCallback(LanguageRepository languageRepository) {
        this.repository = languageRepository;
    }

    @Override // ih.d_2
    public void onFailure(Call<ArrayList<LanguageModel>> call, Throwable t) {
        LanguageRepository languageRepository = this.repository;
        // Data is left untouched here, so a list stored by an earlier success stays in result
        // alongside status 123.
        languageRepository.result.status = 123;
        languageRepository.liveData.setValue(languageRepository.result);
    }

    @Override // ih.d_2
    public void onResponse(Call<ArrayList<LanguageModel>> call, Response<ArrayList<LanguageModel>> response) {
        if (response.code() == 200) {
            LanguageRepository languageRepository = this.repository;
            languageRepository.result.status = 200;
            languageRepository.result.data = response.body();
            languageRepository.liveData.setValue(languageRepository.result);
            return;
        }
        LanguageRepository languageRepository2 = this.repository;
        languageRepository2.result.status = 124;
        languageRepository2.liveData.setValue(languageRepository2.result);
    }
}
