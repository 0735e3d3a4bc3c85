package com.evranix.masterPackage.view.fragment;

/**
 * Retry of the "something went wrong" dialog on the all-playlists screen: requests the playlists
 * again.
 */
public final class LoadErrorRetryListener implements callbacks.RetryCallback {
    public final FragmentAllPlaylistLists fragment;

    public LoadErrorRetryListener(FragmentAllPlaylistLists fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadPlaylists();
    }
}
