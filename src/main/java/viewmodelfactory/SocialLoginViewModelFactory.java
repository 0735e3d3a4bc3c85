/*
 * Gives a ViewModelProvider CreateAndLoginSocialUserViewModel instances, each wired to the
 * SocialLoginRepository captured by the constructor.
 */
package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.SocialLoginRepository;

import app.ui.viewmodel.CreateAndLoginSocialUserViewModel;

/**
 * Supplies CreateAndLoginSocialUserViewModel. LoginViewModelFactory takes the same dependency
 * type but builds LoginViewModel.
 */
public final class SocialLoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public SocialLoginRepository createAndLoginSocialUserDataSource;


    /**
     * No null check is made, so whatever reference is passed reaches every view model this factory
     * creates.
     */
    public SocialLoginViewModelFactory(SocialLoginRepository createAndLoginSocialUserDataSource) {

        this.createAndLoginSocialUserDataSource = createAndLoginSocialUserDataSource;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // modelClass is ignored, so this factory must only be asked for
        // CreateAndLoginSocialUserViewModel because the cast is unchecked.
        return (T) new CreateAndLoginSocialUserViewModel(createAndLoginSocialUserDataSource);
    }
}
