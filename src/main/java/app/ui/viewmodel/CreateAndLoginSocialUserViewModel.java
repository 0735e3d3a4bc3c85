package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.SocialLoginRepository;

/**
 * userLiveData is filled by CreateAndLoginObserver, which drops null results, and starts with no
 * value.
 */
public final class CreateAndLoginSocialUserViewModel extends ViewModel {
   public SocialLoginRepository createAndLoginSocialUserDataSourcs;
   public MutableLiveData<Resource> userLiveData;

   public CreateAndLoginSocialUserViewModel(SocialLoginRepository createAndLoginSocialUserDataSourcs) {
      super();
      this.createAndLoginSocialUserDataSourcs = createAndLoginSocialUserDataSourcs;
      this.userLiveData = new MutableLiveData();
   }

   /** The callers' name for createAndLoginSocialUserDataSourcs. */
   public final SocialLoginRepository getCreateAndLoginSocialUserDataSource() {
      return this.createAndLoginSocialUserDataSourcs;
   }
}
