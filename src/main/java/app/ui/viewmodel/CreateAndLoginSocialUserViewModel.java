/*
 * Keeps the social login data source alongside userLiveData, which begins with no value and
 * receives results through CreateAndLoginObserver; the constructor only stores the source and
 * creates the LiveData.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.Resource;
import app.domain.usecase.SocialLoginRepository;

public final class CreateAndLoginSocialUserViewModel extends ViewModel {
   public SocialLoginRepository createAndLoginSocialUserDataSource;
   public MutableLiveData<Resource> userLiveData;

   public CreateAndLoginSocialUserViewModel(SocialLoginRepository createAndLoginSocialUserDataSource) {
      super();
      this.createAndLoginSocialUserDataSource = createAndLoginSocialUserDataSource;
      this.userLiveData = new MutableLiveData();
   }
}
