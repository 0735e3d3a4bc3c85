/*
 * Retry callback tied to a FragmentArtistDetails.LoadObserver: each onRetry calls load() on that
 * observer's owner as it stands then.
 */
package com.evranix.masterPackage.view.fragment;

public final class ArtistDetailsAlbumsAltRetryListener implements callback.RetryCallback {
    public final FragmentArtistDetails.LoadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.load();
    }

    public ArtistDetailsAlbumsAltRetryListener(FragmentArtistDetails.LoadObserver observer) {
        this.holder = observer;
    }
}
