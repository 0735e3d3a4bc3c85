package com.evranix.masterPackage.view.fragment;

/**
 * The one retry interface (callbacks.RetryCallback) for the screens that implement it as retry():
 * NoInternetDialog's onRetry() runs retry().
 */
public interface RetryAction extends callbacks.RetryCallback {
    void retry();

    @Override
    default void onRetry() {
        retry();
    }
}
