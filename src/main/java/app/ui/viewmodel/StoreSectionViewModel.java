package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.SectionsByRoleRepository;

/**
 * The home screen's sections. sectionsLiveData is filled only with non-null results, by
 * SectionsObserver.
 */
public final class StoreSectionViewModel extends ViewModel {
   public SectionsByRoleRepository sectionsRepository;
   public MutableLiveData<Resource> sectionsLiveData;

   public StoreSectionViewModel(SectionsByRoleRepository getStoreSectionByRole) {
      super();
      this.sectionsRepository = getStoreSectionByRole;
      this.sectionsLiveData = new MutableLiveData<>();
   }
}
