// Stand-in for Google Sign-In (sign-in is not rebuilt): keeps the account the last sign-in answered with, until
// sign-out or revoke.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Storage {

    private static final Storage INSTANCE = new Storage();

    private GoogleSignInAccount account;

    private Storage() {
    }

    public static Storage getInstance() {
        return INSTANCE;
    }

    public synchronized void saveDefaultGoogleSignInAccount(GoogleSignInAccount signedIn) {
        account = signedIn;
    }

    public synchronized GoogleSignInAccount getSavedDefaultGoogleSignInAccount() {
        return account;
    }

    public synchronized void clear() {
        account = null;
    }
}
