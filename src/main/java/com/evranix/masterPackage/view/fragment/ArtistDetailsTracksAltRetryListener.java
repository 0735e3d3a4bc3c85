/*
 * Retry callback that calls play() on the owner of the held FragmentArtistDetails.PlayObserver
 * each time onRetry is invoked.
 */
package com.evranix.masterPackage.view.fragment;

public final class ArtistDetailsTracksAltRetryListener implements callback.RetryCallback {
    public final FragmentArtistDetails.PlayObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.play();
    }

    public ArtistDetailsTracksAltRetryListener(FragmentArtistDetails.PlayObserver observer) {
        this.holder = observer;
    }
}
