package app.listing;

import com.evranix.masterPackage.view.fragment.FragmentAllPlaylistLists;

/** Loads the next page of playlists when the end of the list is reached. */
public final class AllPlaylistsScrollListener extends PageEndScrollListener {
    public AllPlaylistsScrollListener(FragmentAllPlaylistLists fragment) {
        super(fragment::getPaginationHelper, fragment::loadPlaylists);
    }
}
