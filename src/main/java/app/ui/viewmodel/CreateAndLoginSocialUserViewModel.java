package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.SocialLoginViewModel;

/**
 * userLiveData is filled by CreateAndLoginObserver, which drops null results, and starts with no
 * value.
 */
public final class CreateAndLoginSocialUserViewModel extends ViewModel {
   public SocialLoginViewModel createAndLoginSocialUserDataSourcs;
   public MutableLiveData<Resource> userLiveData;

   public CreateAndLoginSocialUserViewModel(SocialLoginViewModel createAndLoginSocialUserDataSourcs) {
      super();
      this.createAndLoginSocialUserDataSourcs = createAndLoginSocialUserDataSourcs;
      this.userLiveData = new MutableLiveData();
   }

   /** The callers' name for createAndLoginSocialUserDataSourcs. */
   public final SocialLoginViewModel getCreateAndLoginSocialUserDataSource() {
      return this.createAndLoginSocialUserDataSourcs;
   }
}
