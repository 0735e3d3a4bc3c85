/*
 * Retry callback for FragmentPlaylistDetails: onRetry calls load() on the owner of the
 * LoadObserver passed to the constructor.
 */
package com.evranix.masterPackage.view.fragment;

public final class PlaylistDetailsAltRetryListener implements callback.RetryCallback {
    public final FragmentPlaylistDetails.LoadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.load();
    }

    public PlaylistDetailsAltRetryListener(FragmentPlaylistDetails.LoadObserver observer) {
        this.holder = observer;
    }
}
