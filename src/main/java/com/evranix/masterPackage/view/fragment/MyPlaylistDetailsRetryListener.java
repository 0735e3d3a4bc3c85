/*
 * Each onRetry resolves holder.owner at that moment and calls load() on it; the held LoadObserver
 * is fixed at construction.
 */
package com.evranix.masterPackage.view.fragment;

public final class MyPlaylistDetailsRetryListener implements callback.RetryCallback {
    public final FragmentMyPlaylistDetails.LoadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.load();
    }

    public MyPlaylistDetailsRetryListener(FragmentMyPlaylistDetails.LoadObserver observer) {
        this.holder = observer;
    }
}
