/*
 * Lets a retry request reload the playlists: onRetry calls loadPlaylists on the fragment given at
 * construction, so each retry starts one fresh load.
 */
package app.listing;

import callback.RetryCallback;

import com.evranix.masterPackage.view.fragment.FragmentAllPlaylistLists;

public final class AllPlaylistsRefreshListener implements RetryCallback {
    public final FragmentAllPlaylistLists fragment;

    public AllPlaylistsRefreshListener(FragmentAllPlaylistLists fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadPlaylists();
    }
}
