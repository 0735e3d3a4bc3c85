package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.SocialLoginRepository;

import app.ui.viewmodel.CreateAndLoginSocialUserViewModel;

/**
 * Supplies CreateAndLoginSocialUserViewModel. SocialUserViewModelFactory takes the same dependency
 * type but builds SearchViewModel.
 */
public final class SocialLoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public SocialLoginRepository createAndLoginSocialUserDataSource;


    public SocialLoginViewModelFactory(SocialLoginRepository createAndLoginSocialUserDataSourcs) {

        this.createAndLoginSocialUserDataSource = createAndLoginSocialUserDataSourcs;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // modelClass is ignored. Every call creates a new instance from the stored field.
        return (T) new CreateAndLoginSocialUserViewModel(createAndLoginSocialUserDataSource);
    }
}
