// Stand-in for Google Mobile Ads (ads is not rebuilt): SDK start-up; there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
