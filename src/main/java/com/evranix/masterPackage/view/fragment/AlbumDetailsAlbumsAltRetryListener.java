/*
 * On each onRetry, reads owner from the held FragmentAlbumDetails.RefreshObserver at that moment
 * and then calls refresh() on that owner.
 */
package com.evranix.masterPackage.view.fragment;

public final class AlbumDetailsAlbumsAltRetryListener implements callback.RetryCallback {
    public final FragmentAlbumDetails.RefreshObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.refresh();
    }

    public AlbumDetailsAlbumsAltRetryListener(FragmentAlbumDetails.RefreshObserver observer) {
        this.holder = observer;
    }
}
