/*
 * The constructor stores the observer as given, so a null observer or owner makes onRetry throw a
 * NullPointerException.
 */
package com.evranix.masterPackage.view.fragment;

public final class AllArtistsRetryListener implements callback.RetryCallback {
    public final FragmentAllArtists.LoadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.load();
    }

    public AllArtistsRetryListener(FragmentAllArtists.LoadObserver observer) {
        this.holder = observer;
    }
}
