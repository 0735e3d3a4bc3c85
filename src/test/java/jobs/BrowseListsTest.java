/*
 * Robolectric tests of the "show all" lists opened from the home sections: albums, artists,
 * playlists and one section's tracks. Each list loads 10 rows, loads one more page as it is
 * scrolled to the end, can go back to the top and opens the tapped row's details. The steps and
 * the request gate come from BrowseSteps: gate.count gives how many requests a list made,
 * gate.rewrite replaces a reply's body, and gate.fail makes a list's requests fail with a code.
 */
package jobs;

import static org.junit.Assert.*;

import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.*;
import com.evranix.naghamatsudanya.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHarness;

/** The lists behind the home sections' "show all": albums, artists, playlists and tracks of a section. */
@RunWith(RobolectricTestRunner.class)
public class BrowseListsTest extends BrowseSteps {
    @Test
    public void allAlbumsPageOnScrollGoBackToTopAndOpenAnAlbum() {
        MainActivity activity = signIn();
        View root = showAll(activity, "New Albums", FragmentAllAlbums.class);
        RecyclerView grid = root.findViewById(R.id.allAlbums_recyclerView);
        // The first page holds PaginationHelper.PAGE_SIZE, 10 rows.
        idle(() -> rows(root, R.id.allAlbums_recyclerView) == 10);
        // The album grid has two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The second page brings the list to 12 rows; its 2 items are fewer than 10, so hasMore
        // turns false.
        scrollToEnd(root, R.id.allAlbums_recyclerView, 12);
        List<String> names = rowTexts(grid, R.id.album_name);
        assertEquals("Echoes", names.get(0));
        assertEquals("Copper Sky", names.get(11));
        // Two requests: the first page and one scroll load, with no third load once hasMore is
        // false.
        assertEquals(2, gate.count("albums"));

        root.findViewById(R.id.to_upp).performClick();
        // The to-top button's scroll is done once the grid's vertical offset is back to 0.
        idle(() -> grid.computeVerticalScrollOffset() == 0);
        tapRow(grid, "Blue Nile Nights");
        assertEquals("Blue Nile Nights", text(waitFor(activity, FragmentAlbumDetails.class), R.id.albumName_textView));
    }

    @Test
    public void allArtistsPageOnScrollAndOpenAnArtist() {
        MainActivity activity = signIn();
        View root = showAll(activity, "Popular Artists", FragmentAllArtists.class);
        RecyclerView grid = root.findViewById(R.id.allArtists_recyclerView);
        idle(() -> rows(root, R.id.allArtists_recyclerView) == 10);
        // The artist grid has three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        scrollToEnd(root, R.id.allArtists_recyclerView, 12);
        assertEquals("Salma Yousif", rowTexts(grid, R.id.artistName_textView).get(11));
        assertEquals(2, gate.count("artists"));

        grid.scrollToPosition(0);
        tapRow(grid, "Amal Haddad");
        assertEquals("Amal Haddad", text(waitFor(activity, FragmentArtistDetails.class), R.id.artistName_textView));

        backHome(activity);
        // The artists reply becomes "{}", a reply with no items.
        gate.rewrite.put("artists", json -> "{}");
        View empty = showAll(activity, "Popular Artists", FragmentAllArtists.class);
        FragmentAllArtists screen = (FragmentAllArtists) AppHarness.current(activity);
        // Waits until the load has finished and the loading dialog is gone before checking the
        // list.
        idle(() -> !screen.getPaginationHelper().isLoading() && !screen.getLoadingDialogFragment().isAdded());
        assertEquals(0, rows(empty, R.id.allArtists_recyclerView));
        // 0 items is fewer than PAGE_SIZE, so no further page is asked for.
        assertFalse(screen.getPaginationHelper().getHasMore());
        // An empty reply counts as a result, not an error, so no dialog appears.
        assertNull(errorDialog(activity));
    }

    @Test
    public void allPlaylistsPageOnScrollAndOpenAPlaylist() {
        MainActivity activity = signIn();
        View root = showAll(activity, "Featured Playlists", FragmentAllPlaylistLists.class);
        RecyclerView list = root.findViewById(R.id.allPlaylist_recyclerView);
        idle(() -> rows(root, R.id.allPlaylist_recyclerView) == 10);
        // Playlists total 11 rows, so the second page holds a single item.
        scrollToEnd(root, R.id.allPlaylist_recyclerView, 11);
        List<String> names = rowTexts(list, R.id.playlist_name);
        assertEquals("Morning Mix", names.get(0));
        assertEquals("Chill Out", names.get(10));
        // The row's song-count text includes its unit, checked here for the fourth row.
        assertEquals("12 songs", rowTexts(list, R.id.playlist_songs_count).get(3));

        list.scrollToPosition(0);
        tapRow(list, "Long Drive");
        assertEquals("Long Drive", text(waitFor(activity, FragmentPlaylistDetails.class), R.id.playlistName_textView));
    }

    @Test
    public void trackListOfASectionPagesOnScrollAndGoesBackToTop() {
        MainActivity activity = signIn();
        View root = showAll(activity, "Top Tracks", FragmentTrackList.class);
        // The screen title is the section's name.
        assertEquals("Top Tracks", text(root, R.id.screenName_textView));
        RecyclerView list = root.findViewById(R.id.trackList_recyclerView);
        idle(() -> rows(root, R.id.trackList_recyclerView) == 10);
        scrollToEnd(root, R.id.trackList_recyclerView, 12);
        List<String> names = rowTexts(list, R.id.song_name);
        // 12 distinct names show the second page was appended after the first, not loaded in its
        // place.
        assertEquals(12, names.stream().distinct().count());
        assertEquals("Sunrise", names.get(0));
        assertEquals("Last Light", names.get(11));

        root.findViewById(R.id.to_up).performClick();
        idle(() -> list.computeVerticalScrollOffset() == 0);
    }

    /** 124, 123 and no network on the lists: the dialog says why, and its retry repeats the failed page. */
    @Test
    public void listErrorsShowTheDialogAndRetryRepeatsTheLoad() {
        MainActivity activity = signIn();
        // Code 124 on albums is expected to show something_go_wrong; the retry runs after the
        // failure is switched off.
        gate.fail("albums", 124);
        View albums = showAll(activity, "New Albums", FragmentAllAlbums.class);
        retryOnError(activity, activity.getString(R.string.something_go_wrong), () -> gate.fail(null, 0));
        idle(() -> rows(albums, R.id.allAlbums_recyclerView) == 10);
        // Two requests: the failed one and its retry.
        assertEquals(2, gate.count("albums"));
        assertNull(errorDialog(activity));
        backHome(activity);

        gate.fail("artists", 123);
        View artists = showAll(activity, "Popular Artists", FragmentAllArtists.class);
        // Code 123 is expected to show server_not_found.
        retryOnError(activity, activity.getString(R.string.server_not_found), () -> gate.fail(null, 0));
        idle(() -> rows(artists, R.id.allArtists_recyclerView) == 10);
        backHome(activity);

        setOnline(false);
        View playlists = showAll(activity, "Featured Playlists", FragmentAllPlaylistLists.class);
        // No expected message is given for the offline case; going back online before the retry
        // lets the page load.
        retryOnError(activity, null, () -> setOnline(true));
        idle(() -> rows(playlists, R.id.allPlaylist_recyclerView) == 10);
        backHome(activity);

        gate.fail("tracks", 124);
        View tracks = showAll(activity, "Top Tracks", FragmentTrackList.class);
        retryOnError(activity, activity.getString(R.string.something_go_wrong), () -> gate.fail(null, 0));
        idle(() -> rows(tracks, R.id.trackList_recyclerView) == 10);
        // The tracks list also needs exactly the failed request and its one retry.
        assertEquals(2, gate.count("tracks"));
    }
}
