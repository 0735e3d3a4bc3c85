// Stand-in for the Facebook SDK (sign-in is not rebuilt): a login signs in the account given by the
// system properties stub.facebook.id, stub.facebook.name, stub.facebook.email (may be absent: the account
// shares no e-mail) and stub.facebook.picture (optional). The answer reaches the FacebookCallback
// registered with registerCallback, on the main thread, through CallbackManager.onActivityResult as the
// SDK's login activity result would. Without stub.facebook.id the login fails with a FacebookException.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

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

        public String pictureUrl() {
            return picture != null ? picture : "https://graph.facebook.com/" + id + "/picture?type=normal";
        }
    }

    private volatile Account account;
    /** Permissions of the login under way; null when no login waits for its answer. */
    private Set<String> pendingPermissions;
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

    public synchronized void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManager.Impl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        this.callbackManager = (CallbackManager.Impl) callbackManager;
        this.callbackManager.registerCallback(CallbackManager.LOGIN_REQUEST_CODE,
                (resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        account = null;
    }

    private void logIn(Collection<String> permissions) {
        synchronized (this) {
            pendingPermissions = new LinkedHashSet<>(permissions);
        }
        // The SDK answers through onActivityResult once its login activity closes; here the answer
        // comes on a later main-loop turn, after the caller has registered its callback.
        new Handler(Looper.getMainLooper()).post(() -> {
            CallbackManager.Impl manager;
            synchronized (LoginManager.this) {
                manager = callbackManager;
            }
            if (manager != null) {
                manager.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK, null);
            }
        });
    }

    /** Reads the account setting and answers the pending login, if any. */
    private boolean onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        Set<String> permissions;
        synchronized (this) {
            permissions = pendingPermissions;
            pendingPermissions = null;
        }
        if (permissions == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return true;
        }
        String id = System.getProperty("stub.facebook.id");
        if (id == null || id.isEmpty()) {
            callback.onError(new FacebookException("No Facebook account is configured (stub.facebook.id)"));
            return true;
        }
        String email = System.getProperty("stub.facebook.email");
        if (email != null && email.isEmpty()) {
            email = null;
        }
        if (email == null) {
            permissions.remove("email");
        }
        account = new Account(id, System.getProperty("stub.facebook.name"), email,
                System.getProperty("stub.facebook.picture"));
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), id);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token, permissions));
        return true;
    }
}
