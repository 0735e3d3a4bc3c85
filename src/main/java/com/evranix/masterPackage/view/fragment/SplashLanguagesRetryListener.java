/*
 * onRetry calls holder.owner.proceed() directly; unlike MainSectionsRetryListener it dismisses no
 * loading dialog first.
 */
package com.evranix.masterPackage.view.fragment;

public final class SplashLanguagesRetryListener implements callback.RetryCallback {
    public final FragmentSplash.ProceedObserver holder;

    public SplashLanguagesRetryListener(FragmentSplash.ProceedObserver value) {
        this.holder = value;
    }

    @Override
    public final void onRetry() {
        holder.owner.proceed();
    }
}
