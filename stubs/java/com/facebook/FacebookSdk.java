// Stand-in for the Facebook SDK (sign-in is not rebuilt): keeps the application context the app hands in.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context != null ? context.getApplicationContext() : null;
    }
}
