/*
 * Retry callback that calls load() on the owner held by a FragmentAlbumDetails.LoadObserver;
 * nothing else runs before or after it.
 */
package com.evranix.masterPackage.view.fragment;

public final class AlbumDetailsTracksAltRetryListener implements callback.RetryCallback {
    public final FragmentAlbumDetails.LoadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.load();
    }

    public AlbumDetailsTracksAltRetryListener(FragmentAlbumDetails.LoadObserver observer) {
        this.holder = observer;
    }
}
