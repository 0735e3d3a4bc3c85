// Stand-in for Google Sign-In (sign-in is not rebuilt): the sign-in screen; it answers at once with the account set in
// the Java system properties stub.google.id, stub.google.name, stub.google.email (and optional stub.google.photo),
// or with a cancelled status when stub.google.id is not set. Declared in the app's manifest.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInHubActivity extends Activity {

    public static final String EXTRA_EMAIL_REQUESTED = "stub.google.emailRequested";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        GoogleSignInAccount account = accountFromSettings(getIntent().getBooleanExtra(EXTRA_EMAIL_REQUESTED, false));
        if (account != null) {
            data.putExtra("googleSignInAccount", account);
            data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
            setResult(RESULT_OK, data);
        } else {
            data.putExtra("googleSignInStatus", Status.RESULT_CANCELED);
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }

    /** The account named by the stub.google.* system properties, or null when no id is set. */
    public static GoogleSignInAccount accountFromSettings(boolean emailRequested) {
        String id = System.getProperty("stub.google.id");
        if (id == null || id.isEmpty()) return null;
        String photo = System.getProperty("stub.google.photo");
        return new GoogleSignInAccount(
                id,
                System.getProperty("stub.google.name"),
                emailRequested ? System.getProperty("stub.google.email") : null,
                photo == null ? null : Uri.parse(photo));
    }
}
