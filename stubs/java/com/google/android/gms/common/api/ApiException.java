// Stand-in for Google Sign-In (sign-in is not rebuilt): a failed sign-in, its Status in the message.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
    }
}
