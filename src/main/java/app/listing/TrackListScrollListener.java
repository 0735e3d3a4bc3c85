package app.listing;

import com.evranix.masterPackage.view.fragment.FragmentTrackList;

/**
 * Loads the next page of tracks when the end of the list is reached.
 */
public final class TrackListScrollListener extends PageEndScrollListener {
    public final FragmentTrackList fragment;

    public TrackListScrollListener(FragmentTrackList fragment) {
        this.fragment = fragment;
    }

    @Override
    protected boolean canLoadMore() {
        return fragment.getPaginationHelper().canLoadMore();
    }

    @Override
    protected void loadNextPage() {
        fragment.loadTracks();
    }
}
