package app.listing;

import com.evranix.masterPackage.view.fragment.MyFavoriteSong;

/** Loads the next page of liked tracks when the end of the list is reached. */
public final class MyFavoriteSongScrollListener extends PageEndScrollListener {
    public MyFavoriteSongScrollListener(MyFavoriteSong fragment) {
        super(fragment::getPaginationHelper, fragment::loadTracks);
    }
}
