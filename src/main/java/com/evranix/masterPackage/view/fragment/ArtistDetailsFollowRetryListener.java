/*
 * Each onRetry passes the QueryObserver's current value to owner.query(); both fields are read
 * from holder at the moment of the call.
 */
package com.evranix.masterPackage.view.fragment;

public final class ArtistDetailsFollowRetryListener implements callback.RetryCallback {
    public final FragmentArtistDetails.QueryObserver holder;

    public ArtistDetailsFollowRetryListener(FragmentArtistDetails.QueryObserver observer) {
        this.holder = observer;
    }

    @Override
    public final void onRetry() {
        holder.owner.query(holder.value);
    }
}
