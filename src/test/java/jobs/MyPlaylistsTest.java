/*
 * Robolectric tests of the user's playlists: paging the My playlists list, renaming and deleting
 * through the settings sheet, removing a track in a playlist's details, adding a track to
 * playlists from its options, and behaviour offline or with the server down. Each test signs in a
 * fresh user and seeds playlists straight on the server with createPlaylist or http. The tests
 * then work through the UI and check the server with playlists(), whose entries read "name: [track
 * ids]". Offline cases switch connectivity with BrowseSteps.setOnline, and server-down cases use
 * outage.
 */
package jobs;

import static jobs.LibrarySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import app.playlist.AddToPlaylistDialog;
import app.playlist.CreateNewPlaylistDialog;
import app.playlist.NoInternetDialog;
import app.playlist.PlayListSettingBottomSheetDialog;
import app.playlist.PlaylistActionDialog;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.FragmentMyPlayList;
import com.evranix.masterPackage.view.fragment.FragmentMyPlaylistDetails;
import com.evranix.naghamatsudanya.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import start.AppHarness;

/** Issue 5: my playlists (paging, rename, delete), a playlist's own tracks, adding a track to a playlist. */
@RunWith(RobolectricTestRunner.class)
public class MyPlaylistsTest {
    /** The shown row of the playlist named so. */
    private static View row(RecyclerView list, String name) {
        // Matches the shown playlist_name text, then climbs three parents to the row view. This
        // depends on how deeply the row layout nests the name. The method hides LibrarySteps.row
        // inside this class, so that one is called qualified.
        for (View v : views(list, R.id.playlist_name)) {
            if (name.equals(text(v, R.id.playlist_name))) return (View) v.getParent().getParent().getParent();
        }
        return null;
    }

    private static RecyclerView myPlaylists(MainActivity a) {
        // Returns the list of the My playlists screen opened from My account.
        return openFromAccount(a, R.id.myPlayList, FragmentMyPlayList.class).requireView().findViewById(R.id.allPlaylist_recyclerView);
    }

    /** Opens My playlists → "Mine" (Sunrise, Hourglass, Echo Valley). */
    private static View openMine(MainActivity a) throws Exception {
        // Creates "Mine" holding track 7, then posts track ids 4 and 10 to playlists/ plus its
        // uid, so it holds three tracks.
        http("POST", "playlists/" + createPlaylist("Mine", 7), "{\"userId\":\"" + user + "\",\"addTrackIds\":[4,10]}");
        RecyclerView list = myPlaylists(a);
        AppHarness.idleUntil(() -> row(list, "Mine") != null, 10000);
        row(list, "Mine").performClick();
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentMyPlaylistDetails, 10000);
        View screen = AppHarness.current(a).requireView();
        // The details screen is ready once all three tracks show.
        AppHarness.idleUntil(() -> views(screen, R.id.song_name).size() == 3, 10000);
        return screen;
    }

    @Test
    public void myPlaylistsPageRenameAndDelete() throws Exception {
        MainActivity a = signIn("playlists");
        // Eleven playlists, each holding track 1, so the first page shows ten and a scroll loads
        // the eleventh.
        for (int i = 1; i <= 11; i++) createPlaylist("List " + i, 1);
        RecyclerView list = myPlaylists(a);
        AppHarness.idleUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        list.scrollBy(0, 100000);
        AppHarness.idleUntil(() -> list.getAdapter().getItemCount() == 11, 10000);
        list.scrollToPosition(0);
        // Back at the top, List 1's row must be laid out again before it is used.
        AppHarness.idleUntil(() -> row(list, "List 1") != null, 10000);

        // The row's arrow opens the settings sheet, whose edit entry opens the rename dialog.
        row(list, "List 1").findViewById(R.id.goto_imageView).performClick();
        await(a, PlayListSettingBottomSheetDialog.class).requireView().findViewById(R.id.edit_laYOUT).performClick();
        View rename = await(a, PlaylistActionDialog.class).requireView();
        ((EditText) rename.findViewById(R.id.playlistname)).setText("Renamed");
        tapForToast(rename.findViewById(R.id.update), R.string.playlistupdated);
        AppHarness.idleUntil(() -> row(list, "Renamed") != null, 10000);
        // Index 0 is List 1, renamed and still holding track 1.
        assertEquals("Renamed: [1]", playlists().get(0));

        row(list, "Renamed").findViewById(R.id.goto_imageView).performClick();
        await(a, PlayListSettingBottomSheetDialog.class).requireView().findViewById(R.id.delete_layout).performClick();
        tapForToast(await(a, PlaylistActionDialog.class).requireView().findViewById(R.id.delete), R.string.playlistdeleted);
        // After the delete, List 2 shows and no Renamed row remains.
        AppHarness.idleUntil(() -> row(list, "List 2") != null && row(list, "Renamed") == null, 10000);
        assertFalse(playlists().toString().contains("Renamed"));
    }

    @Test
    public void removeTrackFromMyPlaylistDetails() throws Exception {
        MainActivity a = signIn("details");
        View screen = openMine(a);
        // Removing Hourglass, track 4, from Mine must show the toast and drop one row.
        tapForToast(trackOption(a, screen, "Hourglass", R.id.remove_track), R.string.track_removed_from_playList);
        AppHarness.idleUntil(() -> views(screen, R.id.song_name).size() == 2, 10000);
        // Called qualified, because this class's own row matches playlist names rather than track
        // titles.
        assertEquals(null, LibrarySteps.row(screen, "Hourglass"));
        assertEquals(List.of("Mine: [7,10]"), playlists());
    }

    /** The server down while removing: a retry dialog, and its retry (server back) removes the track. */
    @Test
    public void removeTrackWhileServerDownRetries() throws Exception {
        MainActivity a = signIn("details-down");
        // The options dialog opens while the server is up. The outage starts only afterwards, so
        // only the removal request fails.
        View remove = trackOption(a, openMine(a), "Hourglass", R.id.remove_track);
        Runnable restore = outage(false);
        remove.performClick();
        NoInternetDialog dialog = errorDialog(a, R.string.server_not_found);
        restore.run();
        tapForToast(dialog.requireView().findViewById(R.id.retry), R.string.track_removed_from_playList);
        assertEquals(List.of("Mine: [7,10]"), playlists());
    }

    /** From a track's options: playlists page on scroll, one already holding the track refuses it (saying nothing of the queue), another takes it. */
    @Test
    public void addToPlaylistAndCreateNewOne() throws Exception {
        MainActivity a = signIn("add");
        // List 11 is the only playlist created with track 7, Sunrise's id, so adding Sunrise to it
        // is refused while the others take it.
        for (int i = 1; i <= 11; i++) createPlaylist("List " + i, i == 11 ? 7 : 1);
        trackOption(a, a.getWindow().getDecorView(), "Sunrise", R.id.add_to_playList).performClick();
        View dialog = await(a, AddToPlaylistDialog.class).requireView();
        RecyclerView rows = dialog.findViewById(R.id.myPlayList);
        AppHarness.idleUntil(() -> rows.getAdapter().getItemCount() == 10, 10000);
        ((NestedScrollView) dialog.findViewById(R.id.nestedScrollView)).scrollTo(0, 100000);
        AppHarness.idleUntil(() -> row(rows, "List 11") != null, 10000);
        tapForToast(row(rows, "List 11").findViewById(R.id.add_to_plaulist), R.string.track_already_found);
        // The refusal toast must not mention the queue.
        assertFalse(ShadowToast.getTextOfLatestToast().contains("queue"));
        tapForToast(row(rows, "List 2").findViewById(R.id.add_to_plaulist), R.string.track_added_yo_playList);
        // List 2 is the second playlist on the server and now holds tracks 1 and 7.
        assertEquals("List 2: [1,7]", playlists().get(1));

        trackOption(a, a.getWindow().getDecorView(), "Sunrise", R.id.add_to_playList).performClick();
        await(a, AddToPlaylistDialog.class).requireView().findViewById(R.id.create_new_playList).performClick();
        View create = await(a, CreateNewPlaylistDialog.class).requireView();
        ((EditText) create.findViewById(R.id.playlistname)).setText("Fresh");
        create.findViewById(R.id.create_new_playList).performClick();
        // Creating Fresh must close its dialog and return to the add-to-playlist dialog, which
        // reloads its first page.
        AppHarness.idleUntil(() -> find(a.getSupportFragmentManager(), CreateNewPlaylistDialog.class) == null, 10000);
        RecyclerView again = await(a, AddToPlaylistDialog.class).requireView().findViewById(R.id.myPlayList);
        AppHarness.idleUntil(() -> again.getAdapter().getItemCount() == 10, 10000);
        // Fresh is the twelfth playlist, at index 11, and holds Sunrise's track 7.
        assertEquals("Fresh: [7]", playlists().get(11));
    }

    /** Waits for the no-internet dialog, goes back online and taps its retry. */
    private static void retryOnline(MainActivity a) {
        // Connectivity is restored only after the dialog shows, so the retry, not the first
        // attempt, performs the action.
        NoInternetDialog dialog = await(a, NoInternetDialog.class);
        BrowseSteps.setOnline(true);
        dialog.requireView().findViewById(R.id.retry).performClick();
    }

    /** Offline: the list's no-internet dialog closes when the activity is re-created; edit and delete in the settings say so, and retry once online goes on. */
    @Test
    public void offlineListAndSettingsRetryAndRecreatedScreen() throws Exception {
        MainActivity first = signIn("offline");
        createPlaylist("Solo", 1);
        BrowseSteps.setOnline(false);
        // Offline, opening the list shows the no-internet dialog. Connectivity comes back before
        // the re-creation so the new screen can load.
        myPlaylists(first);
        await(first, NoInternetDialog.class);
        BrowseSteps.setOnline(true);
        MainActivity a = recreate(first);
        RecyclerView list = AppHarness.current(a).requireView().findViewById(R.id.allPlaylist_recyclerView);
        AppHarness.idleUntil(() -> row(list, "Solo") != null, 10000);
        // The re-created activity's fragment manager must not bring back the dialog.
        assertNull(find(a.getSupportFragmentManager(), NoInternetDialog.class));

        row(list, "Solo").findViewById(R.id.goto_imageView).performClick();
        // Going offline after the sheet opens but before edit is tapped makes edit report no
        // internet. The retry online then proceeds to the rename dialog.
        BrowseSteps.setOnline(false);
        await(a, PlayListSettingBottomSheetDialog.class).requireView().findViewById(R.id.edit_laYOUT).performClick();
        retryOnline(a);
        View rename = await(a, PlaylistActionDialog.class).requireView();
        ((EditText) rename.findViewById(R.id.playlistname)).setText("Renamed");
        tapForToast(rename.findViewById(R.id.update), R.string.playlistupdated);
        AppHarness.idleUntil(() -> row(list, "Renamed") != null, 10000);

        row(list, "Renamed").findViewById(R.id.goto_imageView).performClick();
        BrowseSteps.setOnline(false);
        await(a, PlayListSettingBottomSheetDialog.class).requireView().findViewById(R.id.delete_layout).performClick();
        retryOnline(a);
        tapForToast(await(a, PlaylistActionDialog.class).requireView().findViewById(R.id.delete), R.string.playlistdeleted);
        // After the delete, the user has no playlists left on the server.
        assertEquals(List.of(), playlists());
    }
}
