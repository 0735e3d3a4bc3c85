/*
 * Retry callback whose onRetry calls finish() on the owner of the FragmentSplash.FinishObserver
 * given to the constructor.
 */
package com.evranix.masterPackage.view.fragment;

public final class SplashSectionGroupsAltRetryListener implements callback.RetryCallback {
    public final FragmentSplash.FinishObserver holder;

    public SplashSectionGroupsAltRetryListener(FragmentSplash.FinishObserver observer) {
        this.holder = observer;
    }

    @Override
    public final void onRetry() {
        holder.owner.finish();
    }
}
