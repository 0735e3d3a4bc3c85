package app.listing;

import com.evranix.masterPackage.view.fragment.FragmentAllPlaylistLists;

/**
 * Loads the next page of playlists when the end of the list is reached.
 */
public final class AllPlaylistsScrollListener extends PageEndScrollListener {
    public final FragmentAllPlaylistLists fragment;

    public AllPlaylistsScrollListener(FragmentAllPlaylistLists fragment) {
        this.fragment = fragment;
    }

    @Override
    protected boolean canLoadMore() {
        return fragment.getPaginationHelper().canLoadMore();
    }

    @Override
    protected void loadNextPage() {
        fragment.loadPlaylists();
    }
}
