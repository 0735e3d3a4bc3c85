package com.evranix.masterPackage.view.fragment;

public final class AllAlbumsLoadB implements callback.RetryCallback {
    public final FragmentAllAlbums.LoadObserver holder;

    @Override
    public final void onRetry() {
        // Retry repeats load() on the owner, reached through the held observer.
        holder.owner.load();
    }

    public AllAlbumsLoadB(FragmentAllAlbums.LoadObserver observer) {
        this.holder = observer;
    }
}
