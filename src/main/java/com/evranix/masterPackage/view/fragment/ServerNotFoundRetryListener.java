package com.evranix.masterPackage.view.fragment;

/**
 * Retry of the "server not found" dialog on the all-playlists screen: requests the playlists again.
 */
public final class ServerNotFoundRetryListener implements callbacks.RetryCallback {
    public final FragmentAllPlaylistLists fragment;

    public ServerNotFoundRetryListener(FragmentAllPlaylistLists fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadPlaylists();
    }
}
