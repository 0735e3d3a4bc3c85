/*
 * Retry callback that calls proceed() on the owner of the held FragmentSplash.ProceedObserver,
 * with no dismiss step before it.
 */
package com.evranix.masterPackage.view.fragment;

public final class SplashLanguagesAltRetryListener implements callback.RetryCallback {
    public final FragmentSplash.ProceedObserver holder;

    public SplashLanguagesAltRetryListener(FragmentSplash.ProceedObserver value) {
        this.holder = value;
    }

    @Override
    public final void onRetry() {
        holder.owner.proceed();
    }
}
