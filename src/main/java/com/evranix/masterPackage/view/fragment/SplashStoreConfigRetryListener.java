/*
 * onRetry calls holder.owner.load(); the LoadObserver is set once in the constructor and the owner
 * is read per call.
 */
package com.evranix.masterPackage.view.fragment;

public final class SplashStoreConfigRetryListener implements callback.RetryCallback {
    public final FragmentSplash.LoadObserver holder;

    public SplashStoreConfigRetryListener(FragmentSplash.LoadObserver observer) {
        this.holder = observer;
    }

    @Override
    public final void onRetry() {
        holder.owner.load();
    }
}
