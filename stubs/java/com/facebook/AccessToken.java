// Stand-in for the Facebook SDK (sign-in is not rebuilt): the token of the signed-in account; set by
// LoginManager on a successful login, cleared by logOut().
package com.facebook;

public final class AccessToken {
    private static AccessToken current;

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
