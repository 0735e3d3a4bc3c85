/*
 * Drives the signed-in app from home into the album, artist and playlist detail screens, and
 * checks what they show against the stub server's data, the gate's request log and app-wide state.
 * Each test starts with signIn from BrowseSteps, whose @Before has already opened the gate and
 * cleared its failures and rewrites, so any failure or rewrite a test sets stays in force until
 * the test clears it or the next test starts. Screens are reached through open, which joins
 * showAll, a wait for the first ten rows and a row tap; album and playlist fix the section, list
 * and row names that several tests share.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.models.Album;
import com.evranix.masterPackage.models.Track;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.*;
import com.evranix.naghamatsudanya.R;
import com.google.gson.Gson;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHarness;
import ui.home.sections.ApiConstants;

/** Album, artist and playlist details, opened from the home sections' lists. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest extends BrowseSteps {
    /** From home: "show all" on a section, then a tap on the row showing name. */
    private static View open(MainActivity activity, String section, Class<? extends Fragment> list, int listId,
            String name, Class<? extends Fragment> screen) {
        // showAll waits for the list screen's view, so root belongs to the new list fragment and
        // not to home.
        View root = showAll(activity, section, list);
        // Waits until at least ten rows are bound before looking for the row to tap.
        idle(() -> rows(root, listId) >= 10);
        // tapRow climbs from the matching TextView to the nearest ancestor with a click listener,
        // so the whole row gets the tap.
        tapRow(root.findViewById(listId), name);
        return waitFor(activity, screen);
    }

    private static View album(MainActivity a) {
        return open(a, "New Albums", FragmentAllAlbums.class, R.id.allAlbums_recyclerView, "Blue Nile Nights", FragmentAlbumDetails.class);
    }

    private static View playlist(MainActivity a) {
        return open(a, "Featured Playlists", FragmentAllPlaylistLists.class, R.id.allPlaylist_recyclerView, "Long Drive",
                FragmentPlaylistDetails.class);
    }

    /** The rows of the section appended under the header title. */
    private static int sectionRows(View root, String title, int listId) {
        // The title's TextView sits in a header whose parent is the section, so two getParent
        // steps reach the view that holds the section's own list, and findViewById then searches
        // only that section rather than other sections that use the same list id.
        View section = (View) find(root, title).getParent().getParent();
        return ((RecyclerView) section.findViewById(listId)).getAdapter().getItemCount();
    }

    /** 10 tracks and "view more", which brings the rest and hides itself. */
    private static void viewMore(View root, int listId, int all) {
        // The screen shows ten tracks first and shows "view more" only while more remain; waiting
        // for both keeps the click from landing before the first page is bound.
        idle(() -> rows(root, listId) == 10 && root.findViewById(R.id.viewMore_textView).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.viewMore_textView).performClick();
        // For example, an album with 11 tracks goes from 10 rows to 11 after the click.
        idle(() -> rows(root, listId) == all);
        assertEquals(View.GONE, root.findViewById(R.id.viewMore_textView).getVisibility());
    }

    private static void imageShown(View root, int id) {
        // Images load asynchronously, so this polls until the ImageView has a drawable instead of
        // checking once.
        idle(() -> ((ImageView) root.findViewById(id)).getDrawable() != null);
    }

    @Test
    public void albumDetailsShowTheAlbumItsTracksAndSectionsAndToggleShuffle() {
        MainActivity activity = signIn();
        View root = album(activity);
        assertEquals("Blue Nile Nights", text(root, R.id.albumName_textView));
        assertEquals("Amal Haddad", text(root, R.id.albumArtistName_textView));
        assertEquals("11 songs 0:22", text(root, R.id.albumSongsCountAndDuration_textView));
        imageShown(root, R.id.album_imageView);
        viewMore(root, R.id.albumTracks_recyclerView, 11);
        // Index 10 is the eleventh track, which is present only after view more has loaded the
        // rest; rowTexts binds each item into a fresh holder, so rows that are off screen are read
        // too.
        assertEquals("Saffron", rowTexts(root.findViewById(R.id.albumTracks_recyclerView), R.id.song_name).get(10));
        assertEquals(10, sectionRows(root, activity.getString(R.string.top_albums), R.id.topAlbumsRecycler));
        assertEquals(10, sectionRows(root, activity.getString(R.string.you_might_like_these_artists), R.id.artistRecycler));

        // Shuffle is held on the application companion, which outlives this activity, so the test
        // reads the starting value instead of assuming one, and the second click puts it back.
        boolean shuffle = MyApplication.Companion.getShuffleEnabled();
        View frame = root.findViewById(R.id.shuffle_container);
        frame.performClick();
        assertEquals(!shuffle, MyApplication.Companion.getShuffleEnabled());
        // The background follows the new state: starting from false the frame becomes
        // ic_shuffle_frame_selected, and starting from true it becomes ic_shuffle_frame.
        assertEquals(shuffle ? R.drawable.ic_shuffle_frame : R.drawable.ic_shuffle_frame_selected,
                shadowOf(frame.getBackground()).getCreatedFromResId());
        frame.performClick();
        assertEquals(shuffle, MyApplication.Companion.getShuffleEnabled());
    }

    @Test
    public void artistDetailsShowTheArtistAndFollowAndUnfollow() throws Exception {
        MainActivity activity = signIn();
        View root = open(activity, "Popular Artists", FragmentAllArtists.class, R.id.allArtists_recyclerView,
                "Amal Haddad", FragmentArtistDetails.class);
        assertEquals("Amal Haddad", text(root, R.id.artistName_textView));
        // The count is read from the screen so that the server check below compares against the
        // same number.
        int followers = followers(root);
        // This request goes straight to the stub server and not through the gate, so it is not
        // added to gate.sent or counted.
        String served = get(AppHarness.server.baseUrl() + "artists?sectionId=79");
        // Checks that the served JSON for artist-1.png carries the followersNo the screen showed;
        // the served text is also the assertion message, so a failure prints it.
        assertTrue(served, served.contains("artist-1.png\",\"classifyIds\":[],\"trackNo\":12,\"followersNo\":" + followers + ","));
        imageShown(root, R.id.artist_imageView);
        viewMore(root, R.id.artistTracks_recyclerView, 12);
        assertEquals(2, sectionRows(root, activity.getString(R.string.top_albums), R.id.topAlbumsRecycler));
        assertEquals(10, sectionRows(root, activity.getString(R.string.you_might_like_these_artists), R.id.artistRecycler));

        // The stub server's followed-artists query for the signed-in user, read after each toggle
        // to confirm the server state changed.
        String followed = AppHarness.server.baseUrl() + "users/followingArtists?userId=" + ApiConstants.getUserId();
        root.findViewById(R.id.follow_container).performClick();
        // The follow is sent asynchronously; the following view turns visible once the screen has
        // switched, and follow is hidden at the same time.
        idle(() -> root.findViewById(R.id.following_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.follow_container).getVisibility());
        // Following adds one to the shown count, e.g. 12 becomes 13, and unfollowing below takes
        // it back to 12.
        assertEquals(followers + 1, followers(root));
        assertTrue(get(followed).contains("\"artistId\":1,"));

        root.findViewById(R.id.following_container).performClick();
        idle(() -> root.findViewById(R.id.follow_container).getVisibility() == View.VISIBLE);
        assertEquals(followers, followers(root));
        assertFalse(get(followed).contains("\"artistId\":1,"));
    }

    @Test
    public void playlistDetailsShowThePlaylistAndItsTracks() {
        MainActivity activity = signIn();
        View root = playlist(activity);
        assertEquals("Long Drive", text(root, R.id.playlistName_textView));
        assertEquals("12 songs 0:24", text(root, R.id.playlistSongsCountAndDuration_textView));
        // With track images the four-picture layout shows and the single-picture layout is hidden;
        // the second half of the test checks the reverse.
        assertEquals(View.VISIBLE, root.findViewById(R.id.photo_layout4).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.photo_layout1).getVisibility());
        for (int id : new int[] {R.id.playlist_imaged1, R.id.playlist_imaged2, R.id.playlist_imaged3, R.id.playlist_imaged4}) {
            imageShown(root, id);
        }
        viewMore(root, R.id.playlistTracks_recyclerView, 12);
        // Checks the first three rows in the order the adapter binds them.
        assertEquals(Arrays.asList("Last Light", "Returning", "Echo Valley"),
                rowTexts(root.findViewById(R.id.playlistTracks_recyclerView), R.id.song_name).subList(0, 3));

        // The test must return home before reopening, because playlist() starts from the home
        // section's show-all button.
        backHome(activity);
        // From here on, every successful playlists answer has each trackImages array replaced by
        // null, so reopening the same playlist runs the no-images branch.
        gate.rewrite.put("playlists", json -> json.replaceAll("\"trackImages\":\\[[^\\]]*\\]", "\"trackImages\":null"));
        View noImages = playlist(activity);
        assertEquals(View.VISIBLE, noImages.findViewById(R.id.photo_layout1).getVisibility());
        assertEquals(View.GONE, noImages.findViewById(R.id.photo_layout4).getVisibility());
    }

    /** An album keeps its classify and artist ids through a parcel; tracks with one trackUid are one set element. */
    @Test
    public void albumsParcelWholeAndEqualTracksHashAlike() {
        Gson gson = new Gson();
        Album album = gson.fromJson("{\"albumUid\":3,\"classifyIds\":[2,5],\"artistIds\":[1]}", Album.class);
        Parcel parcel = Parcel.obtain();
        album.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; without this, createFromParcel would read from the end
        // of the written data.
        parcel.setDataPosition(0);
        // Equality of the album read back with the original is what checks that classifyIds and
        // artistIds survive the round trip.
        assertEquals(album, Album.CREATOR.createFromParcel(parcel));
        assertEquals(1, new HashSet<>(Arrays.asList(gson.fromJson("{\"trackUid\":7,\"slisten\":1}", Track.class),
                gson.fromJson("{\"trackUid\":7,\"slisten\":2}", Track.class))).size());
    }

    /** Errors on the detail screens (124, 123, no network, a failed follow): retry repeats only what failed. */
    @Test
    public void detailErrorsRetryOnlyTheFailedLoad() {
        MainActivity activity = signIn();
        // Only artist requests fail from here; with 124 the gate forwards them to a missing path,
        // so the app gets an error status.
        gate.fail("artists", 124);
        View album = album(activity);
        // The tracks and top-albums loads succeed while the artists load fails, so both are waited
        // for before the request counts are taken.
        idle(() -> rows(album, R.id.albumTracks_recyclerView) == 10 && findOrNull(album, activity.getString(R.string.top_albums)) != null);
        int tracks = gate.count("tracks"), albums = gate.count("albums");
        // The failure is cleared inside beforeRetry, just before the retry tap, so the retried
        // artists request reaches the stub server.
        retryOnError(activity, activity.getString(R.string.something_go_wrong), () -> gate.fail(null, 0));
        assertEquals(10, sectionRows(album, activity.getString(R.string.you_might_like_these_artists), R.id.artistRecycler));
        assertEquals(10, rows(album, R.id.albumTracks_recyclerView));
        // Unchanged counts show that the retry reloaded only the artists section and not the
        // tracks or albums.
        assertEquals(tracks, gate.count("tracks"));
        assertEquals(albums, gate.count("albums"));
        backHome(activity);

        // With 123 the gate drops the connection without an answer, which the dialog reports with
        // server_not_found instead of something_go_wrong.
        gate.fail("tracks", 123);
        View playlist = playlist(activity);
        retryOnError(activity, activity.getString(R.string.server_not_found), () -> gate.fail(null, 0));
        idle(() -> rows(playlist, R.id.playlistTracks_recyclerView) == 10);
        backHome(activity);

        View artists = showAll(activity, "Popular Artists", FragmentAllArtists.class);
        idle(() -> rows(artists, R.id.allArtists_recyclerView) >= 10);
        // The network goes off after the list has loaded but before the tap, so only the detail
        // screen's loads meet the missing network.
        setOnline(false);
        tapRow(artists, "Amal Haddad");
        View artist = waitFor(activity, FragmentArtistDetails.class);
        // A null message skips the message check; the network comes back in beforeRetry, just
        // before the retry tap.
        retryOnError(activity, null, () -> setOnline(true));
        idle(() -> rows(artist, R.id.artistTracks_recyclerView) == 10 && findOrNull(artist, "Echoes") != null);
        int followers = followers(artist);
        // A follow posts to users/likes, so failing only that path leaves the screen's other loads
        // untouched.
        gate.fail("users/likes", 124);
        artist.findViewById(R.id.follow_container).performClick();
        retryOnError(activity, activity.getString(R.string.something_go_wrong), () -> gate.fail(null, 0));
        idle(() -> artist.findViewById(R.id.following_container).getVisibility() == View.VISIBLE);
        assertEquals(followers + 1, followers(artist));
        // Two users/likes requests: the failed follow and its single retry.
        assertEquals(2, gate.count("users/likes"));
    }

    private static int followers(View root) {
        // Strips the label, so "Followers: 12" gives 12; text in any other format throws
        // NumberFormatException.
        return Integer.parseInt(text(root, R.id.followersNo_textView).replace("Followers: ", ""));
    }

    private static String get(String url) throws Exception {
        // Reads the whole answer body as UTF-8; for an HTTP error status openStream throws an
        // IOException instead of returning the body.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
