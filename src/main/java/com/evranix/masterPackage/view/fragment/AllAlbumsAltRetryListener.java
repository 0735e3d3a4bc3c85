/*
 * Retry callback for FragmentAllAlbums: onRetry calls load() on the owner reached through the
 * final LoadObserver field holder.
 */
package com.evranix.masterPackage.view.fragment;

public final class AllAlbumsAltRetryListener implements callback.RetryCallback {
    public final FragmentAllAlbums.LoadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.load();
    }

    public AllAlbumsAltRetryListener(FragmentAllAlbums.LoadObserver observer) {
        this.holder = observer;
    }
}
