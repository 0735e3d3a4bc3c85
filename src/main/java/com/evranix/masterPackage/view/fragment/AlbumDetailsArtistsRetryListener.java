/*
 * Each onRetry calls reload() on the owner of the ReloadObserver given to the constructor, whose
 * reference stays fixed in the final holder field.
 */
package com.evranix.masterPackage.view.fragment;

public final class AlbumDetailsArtistsRetryListener implements callback.RetryCallback {
    public final FragmentAlbumDetails.ReloadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.reload();
    }

    public AlbumDetailsArtistsRetryListener(FragmentAlbumDetails.ReloadObserver observer) {
        this.holder = observer;
    }
}
