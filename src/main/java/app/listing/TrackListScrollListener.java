package app.listing;

import com.evranix.masterPackage.view.fragment.FragmentTrackList;

/** Loads the next page of tracks when the end of the list is reached. */
public final class TrackListScrollListener extends PageEndScrollListener {
    public TrackListScrollListener(FragmentTrackList fragment) {
        super(fragment::getPaginationHelper, fragment::loadTracks);
    }
}
