/*
 * Retry callback that calls query() on the observer's owner with holder.value read at retry time,
 * so a value changed after construction is used.
 */
package com.evranix.masterPackage.view.fragment;

public final class ArtistDetailsFollowAltRetryListener implements callback.RetryCallback {
    public final FragmentArtistDetails.QueryObserver holder;

    public ArtistDetailsFollowAltRetryListener(FragmentArtistDetails.QueryObserver observer) {
        this.holder = observer;
    }

    @Override
    public final void onRetry() {
        holder.owner.query(holder.value);
    }
}
