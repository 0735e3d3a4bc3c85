/*
 * Handles the outcome of a Facebook login. On success it asks the Graph API for the logged-in
 * user's profile and passes the reply to FacebookMeCallback, which keeps this object to reach the
 * fragment. Cancel and error only show a long toast.
 */
package app.listing;

import android.os.Bundle;
import android.widget.Toast;

import com.evranix.masterPackage.view.fragment.FragmentLogin;
import com.evranix.naghamatsudanya.R;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.GraphRequest;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final FragmentLogin fragment;

    public FacebookLoginCallback(FragmentLogin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginResult result) {
        // A null result yields a null access token, and that null token is still passed to
        // newMeRequest.
        com.facebook.AccessToken accessToken = result != null ? result.getAccessToken() : null;
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new FacebookMeCallback(this));
        Bundle bundle = new Bundle();
        // Only these profile fields come back, and FacebookMeCallback reads id, name and email
        // from them.
        bundle.putString("fields", "id,name,link,birthday,gender,email");
        request.setParameters(bundle);

        // Runs asynchronously, so the profile arrives later in FacebookMeCallback.onCompleted.
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Toast.makeText(this.fragment.requireContext(), R.string.fb_login_canceled, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(this.fragment.requireContext(), R.string.failed_to_login, Toast.LENGTH_LONG).show();
    }
}
