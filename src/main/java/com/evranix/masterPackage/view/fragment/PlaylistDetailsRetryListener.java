/*
 * onRetry calls load() on holder.owner with no other step; the observer is stored as given and
 * never replaced.
 */
package com.evranix.masterPackage.view.fragment;

public final class PlaylistDetailsRetryListener implements callback.RetryCallback {
    public final FragmentPlaylistDetails.LoadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.load();
    }

    public PlaylistDetailsRetryListener(FragmentPlaylistDetails.LoadObserver observer) {
        this.holder = observer;
    }
}
