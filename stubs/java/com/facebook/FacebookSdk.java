// Stand-in for the Facebook SDK (sign-in is not rebuilt): the SDK's start, which this stand-in needs nothing for.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
