/*
 * Retry callback that calls searchAlbums() on the observer's owner with holder.value, reading that
 * value only when onRetry fires.
 */
package com.evranix.masterPackage.view.fragment;

public final class SearchAlbumsAltRetryListener implements callback.RetryCallback {
    public final FragmentSearch.AlbumsObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.searchAlbums(holder.value);
    }

    public SearchAlbumsAltRetryListener(FragmentSearch.AlbumsObserver observer) {
        this.holder = observer;
    }
}
