// Stand-in for Google Sign-In (sign-in is not rebuilt): the status codes the stand-in hands out.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int INTERNAL_ERROR = 8;
    public static final int CANCELED = 16;

    protected CommonStatusCodes() {
    }
}
