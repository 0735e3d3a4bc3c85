// Stand-in for the Facebook SDK (sign-in is not rebuilt): a login signs in the account given by the
// system properties stub.facebook.id, stub.facebook.name, stub.facebook.email (may be absent: the account
// shares no e-mail) and stub.facebook.picture (optional). The answer reaches the FacebookCallback
// registered with registerCallback, on the main thread, through CallbackManager.onActivityResult as the
// SDK's login activity result would. Without stub.facebook.id the login fails with a FacebookException.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    /** The signed-in Facebook account. */
    public static final class Account {
        public final String id;
        public final String name;
        public final String email;
        public final String picture;

        Account(String id, String name, String email, String picture) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.picture = picture;
        }
    }

    private Account account;
    private CallbackManager.Impl callbackManager;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The account signed in now, or null. */
    public Account currentAccount() {
        return account;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callbackManager = (CallbackManager.Impl) callbackManager;
        this.callbackManager.registerCallback(CallbackManager.LOGIN_REQUEST_CODE, (resultCode, data) -> onLoginResult(callback));
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        // The SDK answers through onActivityResult once its login activity closes; here the answer
        // comes on a later main-loop turn, after the caller has registered its callback.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callbackManager != null) {
                callbackManager.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK, null);
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        account = null;
    }

    /** Reads the account setting and answers the login. */
    private boolean onLoginResult(FacebookCallback<LoginResult> callback) {
        String id = System.getProperty("stub.facebook.id");
        if (id == null || id.isEmpty()) {
            callback.onError(new FacebookException("No Facebook account is configured (stub.facebook.id)"));
            return true;
        }
        String email = System.getProperty("stub.facebook.email");
        account = new Account(id, System.getProperty("stub.facebook.name"), email == null || email.isEmpty() ? null : email,
                System.getProperty("stub.facebook.picture"));
        AccessToken token = new AccessToken();
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
        return true;
    }
}
