/*
 * Retry callback that calls load() on the owner of a FragmentAllPlaylistLists.LoadObserver; the
 * observer reference is stored once and never replaced.
 */
package com.evranix.masterPackage.view.fragment;

public final class AllPlaylistListsAltRetryListener implements callback.RetryCallback {
    public final FragmentAllPlaylistLists.LoadObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.load();
    }

    public AllPlaylistListsAltRetryListener(FragmentAllPlaylistLists.LoadObserver observer) {
        this.holder = observer;
    }
}
