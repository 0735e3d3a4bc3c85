package app.listing;

import com.evranix.masterPackage.view.fragment.FragmentMyPlayList;

/** Loads the next page of the user's playlists when the end of the list is reached. */
public final class MyPlaylistScrollListener extends PageEndScrollListener {
    public MyPlaylistScrollListener(FragmentMyPlayList fragment) {
        super(fragment::getPaginationHelper, fragment::fetchPlaylists);
    }
}
