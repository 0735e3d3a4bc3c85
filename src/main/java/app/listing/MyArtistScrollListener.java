package app.listing;

import com.evranix.masterPackage.view.fragment.FragmentMyArtist;

/**
 * Loads the next page of the followed artists when the end of the list is reached.
 */
public final class MyArtistScrollListener extends PageEndScrollListener {
    public final FragmentMyArtist fragment;

    public MyArtistScrollListener(FragmentMyArtist fragment) {
        this.fragment = fragment;
    }

    @Override
    protected boolean canLoadMore() {
        return fragment.getPaginationHelper().canLoadMore();
    }

    @Override
    protected void loadNextPage() {
        fragment.loadArtists();
    }
}
