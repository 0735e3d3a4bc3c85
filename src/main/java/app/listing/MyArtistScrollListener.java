package app.listing;

import com.evranix.masterPackage.view.fragment.FragmentMyArtist;

/** Loads the next page of the followed artists when the end of the list is reached. */
public final class MyArtistScrollListener extends PageEndScrollListener {
    public MyArtistScrollListener(FragmentMyArtist fragment) {
        super(fragment::getPaginationHelper, fragment::loadArtists);
    }
}
