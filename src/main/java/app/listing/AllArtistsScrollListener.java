package app.listing;

import com.evranix.masterPackage.view.fragment.FragmentAllArtists;

/** Loads the next page of artists when the end of the list is reached. */
public final class AllArtistsScrollListener extends PageEndScrollListener {
    public AllArtistsScrollListener(FragmentAllArtists fragment) {
        super(fragment::getPaginationHelper, fragment::loadArtists);
    }
}
