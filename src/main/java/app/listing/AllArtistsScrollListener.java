package app.listing;

import com.evranix.masterPackage.view.fragment.FragmentAllArtists;

/**
 * Loads the next page of artists when the end of the list is reached.
 */
public final class AllArtistsScrollListener extends PageEndScrollListener {
    public final FragmentAllArtists fragment;

    public AllArtistsScrollListener(FragmentAllArtists fragment) {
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
