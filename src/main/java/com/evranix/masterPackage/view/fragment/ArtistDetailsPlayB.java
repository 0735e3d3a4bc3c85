package com.evranix.masterPackage.view.fragment;

public final class ArtistDetailsPlayB implements callback.RetryCallback {
    public final FragmentArtistDetails.PlayObserver holder;

    @Override
    public final void onRetry() {
        // Retry calls play() on the observer's owner with no arguments.
        holder.owner.play();
    }

    public ArtistDetailsPlayB(FragmentArtistDetails.PlayObserver observer) {
        this.holder = observer;
    }
}
