package com.evranix.masterPackage.view.fragment;

public final class AllArtistsLoadB implements callback.RetryCallback {
    public final FragmentAllArtists.LoadObserver holder;

    @Override
    public final void onRetry() {
        // Retry repeats load() on the owner, reached through the held observer.
        holder.owner.load();
    }

    public AllArtistsLoadB(FragmentAllArtists.LoadObserver observer) {
        this.holder = observer;
    }
}
