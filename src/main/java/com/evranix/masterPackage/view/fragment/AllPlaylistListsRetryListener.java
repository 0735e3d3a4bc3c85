/*
 * Each onRetry looks up owner on the stored FragmentAllPlaylistLists.LoadObserver and calls load()
 * on it, without arguments or other steps.
 */
package com.evranix.masterPackage.view.fragment;

public final class AllPlaylistListsRetryListener implements callback.RetryCallback {
    public final FragmentAllPlaylistLists.LoadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.load();
    }

    public AllPlaylistListsRetryListener(FragmentAllPlaylistLists.LoadObserver observer) {
        this.holder = observer;
    }
}
