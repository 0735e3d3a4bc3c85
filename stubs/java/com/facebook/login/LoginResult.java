// Stand-in for the Facebook SDK (sign-in is not rebuilt): the result of a successful login.
package com.facebook.login;

import com.facebook.AccessToken;


public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
