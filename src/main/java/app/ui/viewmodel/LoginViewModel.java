package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evranix.masterPackage.models.SocialLoginObject;

import app.data.Resource;
import app.domain.usecase.SocialLoginCallback;
import app.domain.usecase.SocialLoginRepository;

/**
 * The login screen's view model. getToken sends the social account to the server; the reply
 * (an IsUserCreatedModel on 200) reaches loginLiveData through LoginResultObserver, which drops null
 * results. The screen calls loginLiveData liveData.
 */
public final class LoginViewModel extends ViewModel {
   public SocialLoginRepository createAndLoginSocialUserDataSource;
   public MutableLiveData<Resource> loginLiveData;
   public MutableLiveData<Boolean> viewVisibilityLiveData;

   public LoginViewModel(SocialLoginRepository createAndLoginSocialUserDataSource) {
      super();
      this.createAndLoginSocialUserDataSource = createAndLoginSocialUserDataSource;
      this.loginLiveData = new MutableLiveData<>();
      this.viewVisibilityLiveData = new MutableLiveData<>();
   }

   /** The login screen's name for loginLiveData: reading or replacing it is the same LiveData. */
   public final MutableLiveData<Resource> getLiveData() {
      return this.loginLiveData;
   }

   public final void setLiveData(MutableLiveData<Resource> value) {
      this.loginLiveData = value;
   }

   /**
    * Creates (or logs in) the user on the server. A fresh LiveData on the data source keeps an
    * observer of an earlier attempt from being handed this reply.
    */
   public final <T> void getToken(SocialLoginObject socialLoginObject) {
      SocialLoginRepository dataSource = this.createAndLoginSocialUserDataSource;
      dataSource.liveData = new MutableLiveData<>();
      dataSource.apiService.createAndLoginSocialUser(socialLoginObject).enqueue(new SocialLoginCallback(dataSource));
      dataSource.liveData.observeForever(new LoginResultObserver(this));
   }

   /** Records whether the login views should be shown again (true after a retry). */
   public final void viewVisibility(boolean visible) {
      this.viewVisibilityLiveData.setValue(visible);
   }
}
