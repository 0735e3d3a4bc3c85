// Stand-in for the Facebook SDK (sign-in is not rebuilt): the SDK's unchecked error type.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
