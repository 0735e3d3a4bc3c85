/*
 * Each onRetry reads holder.owner afresh and calls its load(); the observer itself is final.
 */
package com.evranix.masterPackage.view.fragment;

public final class MyArtistRetryListener implements callback.RetryCallback {
    public final FragmentMyArtist.LoadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.load();
    }

    public MyArtistRetryListener(FragmentMyArtist.LoadObserver observer) {
        this.holder = observer;
    }
}
