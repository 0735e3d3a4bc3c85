package viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.domain.usecase.SocialLoginRepository;

import app.ui.viewmodel.SearchViewModel;

/**
 * Builds SearchViewModel from a SocialLoginRepository. The same type feeds
 * CreateAndLoginSocialUserViewModel in SocialLoginViewModelFactory.
 */
public final class SocialUserViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public SocialLoginRepository createAndLoginSocialUserDataSource;


    public SocialUserViewModelFactory(SocialLoginRepository createAndLoginSocialUserDataSourcs) {

        this.createAndLoginSocialUserDataSource = createAndLoginSocialUserDataSourcs;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // modelClass is ignored, so this factory only ever produces SearchViewModel.
        return (T) new SearchViewModel(createAndLoginSocialUserDataSource);
    }
}
