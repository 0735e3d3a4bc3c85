package app.listing;

import android.os.Bundle;
import android.widget.Toast;

import com.evranix.masterPackage.view.fragment.FragmentLogin;
import com.evranix.naghamatsudanya.R;

import g4.g_2;
import g4.i_2;
import g4.q_2;
import g4.r_2;

/**
 * Handles the Facebook login outcome: success fetches the profile, cancel and error only show a
 * toast.
 */
public final class FacebookLoginCallback implements g_2 {
    public final FragmentLogin fragment;

    public FacebookLoginCallback(FragmentLogin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(Object loginResult) {
        v4.e_2 result = (v4.e_2) loginResult;
        // A null result still sends the request, with a null token.
        g4.a_2 accessToken = result != null ? result.a : null;
        r_2 request = new r_2(accessToken, "me", null, null, new q_2(new FacebookMeCallback(this)));
        Bundle bundle = new Bundle();
        // FacebookMeCallback reads id, name and email from these fields.
        bundle.putString("fields", "id,name,link,birthday,gender,email");
        request.e = bundle;

        request.e();
    }

    @Override
    public void a() {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.fragment.x0(), R.string.fb_login_canceled, 1).show();
    }

    @Override
    public void c(i_2 error) {
        Toast.makeText(this.fragment.x0(), R.string.failed_to_login, 1).show();
    }
}
