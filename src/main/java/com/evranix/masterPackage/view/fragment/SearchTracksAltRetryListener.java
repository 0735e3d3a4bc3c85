/*
 * Retry callback that calls searchTracks() on the TracksObserver's owner with the observer's
 * value, both read from holder on each onRetry.
 */
package com.evranix.masterPackage.view.fragment;

public final class SearchTracksAltRetryListener implements callback.RetryCallback {
    public final FragmentSearch.TracksObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.searchTracks(holder.value);
    }

    public SearchTracksAltRetryListener(FragmentSearch.TracksObserver observer) {
        this.holder = observer;
    }
}
