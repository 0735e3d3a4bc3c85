package com.evranix.masterPackage.view.fragment;

public final class AlbumDetailsLoadB implements callback.RetryCallback {
    public final FragmentAlbumDetails.LoadObserver holder;

    @Override
    public final void onRetry() {
        // Retry calls load() on the owner, which is separate from its refresh and reload.
        holder.owner.load();
    }

    public AlbumDetailsLoadB(FragmentAlbumDetails.LoadObserver observer) {
        this.holder = observer;
    }
}
