package app.listing;

import com.evranix.masterPackage.view.fragment.MyFavoriteSong;

/**
 * Loads the next page of liked tracks when the end of the list is reached.
 */
public final class MyFavoriteSongScrollListener extends PageEndScrollListener {
    public final MyFavoriteSong fragment;

    public MyFavoriteSongScrollListener(MyFavoriteSong fragment) {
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
