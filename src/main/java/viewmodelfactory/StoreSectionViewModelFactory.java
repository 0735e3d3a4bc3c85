/*
 * Lets a ViewModelProvider build StoreSectionViewModel instances that share the
 * SectionsByRoleRepository held in the public field.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.SectionsByRoleRepository;

import app.ui.viewmodel.StoreSectionViewModel;

public final class StoreSectionViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public SectionsByRoleRepository getStoreSectionByRole;


    public StoreSectionViewModelFactory(SectionsByRoleRepository getStoreSectionByRole) {
        this.getStoreSectionByRole = getStoreSectionByRole;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // Reads the field at call time and ignores modelClass, so the cast to T is unchecked.
        return (T) new StoreSectionViewModel(getStoreSectionByRole);
    }
}
