/*
 * Retry callback whose onRetry calls searchArtists() on the owner of the held ArtistsObserver,
 * passing that observer's current value.
 */
package com.evranix.masterPackage.view.fragment;

public final class SearchArtistsAltRetryListener implements callback.RetryCallback {
    public final FragmentSearch.ArtistsObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.searchArtists(holder.value);
    }

    public SearchArtistsAltRetryListener(FragmentSearch.ArtistsObserver observer) {
        this.holder = observer;
    }
}
