package app.listing;

import com.evranix.masterPackage.view.fragment.FragmentMyPlayList;

/**
 * Loads the next page of the user's playlists when the end of the list is reached.
 */
public final class MyPlaylistScrollListener extends PageEndScrollListener {
    public final FragmentMyPlayList fragment;

    public MyPlaylistScrollListener(FragmentMyPlayList fragment) {
        this.fragment = fragment;
    }

    @Override
    protected boolean canLoadMore() {
        return fragment.getPaginationHelper().canLoadMore();
    }

    @Override
    protected void loadNextPage() {
        fragment.fetchPlaylists();
    }
}
