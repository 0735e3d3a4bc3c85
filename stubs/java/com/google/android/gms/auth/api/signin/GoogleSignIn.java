// Stand-in for Google Sign-In (sign-in is not rebuilt): hands out the client whose sign-in Intent answers with the
// account set in the Java system properties stub.google.id / stub.google.name / stub.google.email / stub.google.photo.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }
}
