package app.listing;

import com.evranix.masterPackage.view.fragment.FragmentAllAlbums;

/** Loads the next page of albums when the end of the list is reached. */
public final class AllAlbumsScrollListener extends PageEndScrollListener {
    public AllAlbumsScrollListener(FragmentAllAlbums fragment) {
        super(fragment::getPaginationHelper, fragment::loadAlbums);
    }
}
