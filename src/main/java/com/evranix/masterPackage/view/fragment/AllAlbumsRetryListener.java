/*
 * Calls load() on the FragmentAllAlbums.LoadObserver's owner whenever onRetry runs; the observer
 * is fixed at construction.
 */
package com.evranix.masterPackage.view.fragment;

public final class AllAlbumsRetryListener implements callback.RetryCallback {
    public final FragmentAllAlbums.LoadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.load();
    }

    public AllAlbumsRetryListener(FragmentAllAlbums.LoadObserver observer) {
        this.holder = observer;
    }
}
