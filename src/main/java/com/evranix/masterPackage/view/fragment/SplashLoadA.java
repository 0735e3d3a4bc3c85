package com.evranix.masterPackage.view.fragment;

public final class SplashLoadA implements callback.RetryCallback {
    public final FragmentSplash.LoadObserver holder;

    public SplashLoadA(FragmentSplash.LoadObserver observer) {
        this.holder = observer;
    }

    @Override
    public final void onRetry() {
        // Retry calls load() on the owner, unlike the finish and proceed retries.
        holder.owner.load();
    }
}
