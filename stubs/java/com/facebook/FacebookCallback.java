// Stand-in for the Facebook SDK (sign-in is not rebuilt): the outcome callback of a login.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
