/*
 * Retry callback whose onRetry calls load() on the owner of the FragmentTrackList.LoadObserver
 * stored in holder.
 */
package com.evranix.masterPackage.view.fragment;

public final class TrackListAltRetryListener implements callback.RetryCallback {
    public final FragmentTrackList.LoadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.load();
    }

    public TrackListAltRetryListener(FragmentTrackList.LoadObserver observer) {
        this.holder = observer;
    }
}
