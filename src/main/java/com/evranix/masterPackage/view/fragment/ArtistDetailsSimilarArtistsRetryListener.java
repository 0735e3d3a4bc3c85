/*
 * onRetry calls reload() through holder.owner; unlike ArtistDetailsFollowRetryListener it reads no
 * value from the observer, only its owner.
 */
package com.evranix.masterPackage.view.fragment;

public final class ArtistDetailsSimilarArtistsRetryListener implements callback.RetryCallback {
    public final FragmentArtistDetails.ReloadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.reload();
    }

    public ArtistDetailsSimilarArtistsRetryListener(FragmentArtistDetails.ReloadObserver observer) {
        this.holder = observer;
    }
}
