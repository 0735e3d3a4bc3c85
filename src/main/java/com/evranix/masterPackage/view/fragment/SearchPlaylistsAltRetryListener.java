/*
 * Retry callback that calls searchPlaylists() on the PlaylistsObserver's owner, passing the
 * observer's value as read when onRetry runs.
 */
package com.evranix.masterPackage.view.fragment;

public final class SearchPlaylistsAltRetryListener implements callback.RetryCallback {
    public final FragmentSearch.PlaylistsObserver holder;

    @Override
    public final void onRetry() {
        holder.owner.searchPlaylists(holder.value);
    }

    public SearchPlaylistsAltRetryListener(FragmentSearch.PlaylistsObserver observer) {
        this.holder = observer;
    }
}
