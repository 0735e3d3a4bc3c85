package app.listing;

import com.evranix.masterPackage.view.fragment.FragmentAllAlbums;

/**
 * Loads the next page of albums when the end of the list is reached.
 */
public final class AllAlbumsScrollListener extends PageEndScrollListener {
    public final FragmentAllAlbums fragment;

    public AllAlbumsScrollListener(FragmentAllAlbums fragment) {
        this.fragment = fragment;
    }

    @Override
    protected boolean canLoadMore() {
        return fragment.getPaginationHelper().canLoadMore();
    }

    @Override
    protected void loadNextPage() {
        fragment.loadAlbums();
    }
}
