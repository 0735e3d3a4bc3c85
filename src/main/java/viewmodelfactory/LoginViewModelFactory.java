package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.SocialLoginRepository;

import app.ui.viewmodel.LoginViewModel;

/**
 * Builds LoginViewModel from a SocialLoginRepository. The same type feeds
 * CreateAndLoginSocialUserViewModel in SocialLoginViewModelFactory.
 */
public final class LoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public SocialLoginRepository createAndLoginSocialUserDataSource;


    public LoginViewModelFactory(SocialLoginRepository createAndLoginSocialUserDataSource) {

        this.createAndLoginSocialUserDataSource = createAndLoginSocialUserDataSource;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // modelClass is ignored, so this factory only ever produces LoginViewModel.
        return (T) new LoginViewModel(createAndLoginSocialUserDataSource);
    }
}
