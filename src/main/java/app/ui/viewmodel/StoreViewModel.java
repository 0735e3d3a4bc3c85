/*
 * Holds three sources, for store configuration, languages and section groups, as public fields,
 * each beside a LiveData that starts with no value. No request starts here. The three getters
 * ending in DataSource return the same instances as those fields, so a caller can use either route
 * and reach the same source.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.LanguageRepository;
import app.domain.usecase.SectionGroupRepository;
import app.domain.usecase.StoreConfigRepository;

/**
 * configrationLiveData, languagesLiveData and sectionGroupsLiveData are filled by
 * StoreConfigurationObserver, StoreLanguagesObserver and StoreSectionGroupsObserver respectively.
 */
public final class StoreViewModel extends ViewModel {
   /**
    * Despite its get prefix, this is a field holding the configuration source, not a method;
    * getStoreConfigrationDataSource returns its value.
    */
   public StoreConfigRepository getStoreConfigration;
   public LanguageRepository getStoreLanguages;
   public SectionGroupRepository getStoreSectionGroups;
   public MutableLiveData<Resource> configrationLiveData;
   public MutableLiveData<Resource> languagesLiveData;
   public MutableLiveData<Resource> sectionGroupsLiveData;

   public StoreViewModel(StoreConfigRepository getStoreConfigration, LanguageRepository getStoreLanguages, SectionGroupRepository getStoreSectionGroups) {
      super();
      this.getStoreConfigration = getStoreConfigration;
      this.getStoreLanguages = getStoreLanguages;
      this.getStoreSectionGroups = getStoreSectionGroups;
      // The three LiveData are separate, so a languages result never overwrites configuration or
      // section groups.
      this.configrationLiveData = new MutableLiveData();
      this.languagesLiveData = new MutableLiveData();
      this.sectionGroupsLiveData = new MutableLiveData();
   }

   /** The callers' name for getStoreConfigration. */
   public final StoreConfigRepository getStoreConfigrationDataSource() {
      return this.getStoreConfigration;
   }

   /** The callers' name for getStoreLanguages. */
   public final LanguageRepository getStoreLanguagesDataSource() {
      return this.getStoreLanguages;
   }

   /** The callers' name for getStoreSectionGroups. */
   public final SectionGroupRepository getStoreSectionGroupsDataSource() {
      return this.getStoreSectionGroups;
   }
}
