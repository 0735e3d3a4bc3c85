/*
 * Builds StoreViewModel for a ViewModelProvider from three repositories: store configuration,
 * store languages and store section groups. The constructor keeps them in public fields, and
 * create passes them to the view model in that same order each time it runs, so all view models
 * from one factory share them.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.LanguageRepository;
import app.domain.usecase.SectionGroupRepository;
import app.domain.usecase.StoreConfigRepository;

import app.ui.viewmodel.StoreViewModel;

public final class StoreConfigViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public StoreConfigRepository getStoreConfiguration;
    public LanguageRepository getStoreLanguages;
    public SectionGroupRepository getStoreSectionGroups;

    public StoreConfigViewModelFactory(StoreConfigRepository getStoreConfiguration, LanguageRepository getStoreLanguages
            , SectionGroupRepository getStoreSectionGroups) {
        this.getStoreConfiguration = getStoreConfiguration;
        this.getStoreLanguages = getStoreLanguages;
        this.getStoreSectionGroups = getStoreSectionGroups;

    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not read, so the unchecked cast assumes StoreViewModel was requested.
        return (T) new StoreViewModel(this.getStoreConfiguration, this.getStoreLanguages, this.getStoreSectionGroups);
    }
}
