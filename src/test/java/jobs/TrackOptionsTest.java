/*
 * Checks a track's option items against the app's shared play queue in MyApplication (playlist,
 * currentIndex, player), and checks that the app's dialogs are not restored after the activity is
 * re-created. The steps come from LibrarySteps: signIn returns the signed-in MainActivity,
 * trackOption gives an option view for a named track's row, tapForToast taps it and checks a
 * toast, and recreate returns the new activity.
 */
package jobs;

import static jobs.LibrarySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import app.playlist.*;
import com.evranix.masterPackage.models.Track;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.FragmentAlbumDetails;
import com.evranix.masterPackage.view.fragment.FragmentArtistDetails;
import com.evranix.naghamatsudanya.R;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHarness;

/** Issue 5: a track's options: add to queue, play next, go to album, go to artist. */
@RunWith(RobolectricTestRunner.class)
public class TrackOptionsTest {
    private static List<String> queue() {
        // Queue titles in play order, for list comparisons.
        return MyApplication.playlist.stream().map(t -> t.getTracknames().getTrackTitle()).collect(Collectors.toList());
    }

    /** Home → Sunrise's album (Sunrise, Market Street, Tea at Noon): queue actions on its rows, then Sunrise's artist, whose options dialog closes when the activity is re-created. */
    @Test
    public void queueNextAlbumAndArtist() throws Exception {
        MainActivity a = signIn("options");
        trackOption(a, a.getWindow().getDecorView(), "Sunrise", R.id.go_to_album).performClick();
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentAlbumDetails, 10000);
        View album = AppHarness.current(a).requireView();
        AppHarness.idleUntil(() -> AppHarness.texts(album).containsAll(List.of("Morning in Khartoum", "Sunrise", "Market Street", "Tea at Noon")), 10000);

        trackOption(a, album, "Market Street", R.id.add_to_queue).performClick();
        Object player = MyApplication.player;
        // Adding a track that is already queued only shows a toast, and the player object is not
        // replaced.
        tapForToast(trackOption(a, album, "Market Street", R.id.add_to_queue), R.string.track_already_found);
        assertSame(player, MyApplication.player);
        // The pause control makes the audio view appear; its footer joins the current track's
        // title and its album name.
        a.findViewById(R.id.pause_song).performClick();
        AppHarness.idleUntil(() -> a.findViewById(R.id.audio_view).isShown(), 10000);
        assertEquals("Market Street-Morning in Khartoum", text(a.findViewById(R.id.audio_view), R.id.album_name_footer));
        trackOption(a, album, "Tea at Noon", R.id.add_to_queue).performClick();
        // The current track, at index 0, cannot be set to play next.
        tapForToast(trackOption(a, album, "Market Street", R.id.play_next), R.string.track_already_played);
        assertEquals(List.of("Market Street", "Tea at Noon"), queue());
        assertEquals(0, MyApplication.currentIndex);
        // Play next puts a new track right after the current one, ahead of Tea at Noon, which was
        // added at the end.
        trackOption(a, album, "Sunrise", R.id.play_next).performClick();
        assertEquals(List.of("Market Street", "Sunrise", "Tea at Noon"), queue());
        tapForToast(trackOption(a, album, "Tea at Noon", R.id.add_to_queue), R.string.track_already_found);
        // A queued track given play next moves to just after the current one, with its own toast.
        tapForToast(trackOption(a, album, "Tea at Noon", R.id.play_next), R.string.track_already_found_will_play_next);
        assertEquals(List.of("Market Street", "Tea at Noon", "Sunrise"), queue());

        trackOption(a, album, "Sunrise", R.id.go_to_artist).performClick();
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentArtistDetails
                && AppHarness.texts(AppHarness.current(a).getView()).containsAll(List.of("Layla Noor", "Sunrise")), 10000);
        // Opens Sunrise's options on the artist screen without clicking an item, so the options
        // dialog is open when the activity is re-created.
        trackOption(a, AppHarness.current(a).requireView(), "Sunrise", R.id.go_to_album);
        MainActivity b = recreate(a);
        assertTrue(AppHarness.current(b) instanceof FragmentArtistDetails);
        assertNull(find(b.getSupportFragmentManager(), TrackOptionsDialog.class));
    }

    /** The other dialogs of the track, playlist and account jobs, built as the app builds them, close when the activity is re-created. */
    @Test
    public void dialogsShownWhileTheActivityIsRecreatedClose() throws Exception {
        MainActivity a = signIn("recreate");
        // Each dialog gets empty callbacks and, where its constructor needs them, a new
        // LoadingDialogFragment and an empty Track.
        for (DialogFragment d : List.of(new AddToPlaylistDialog(new LoadingDialogFragment(), new Track()),
                new CreateNewPlaylistDialog(new LoadingDialogFragment(), new Track()), new PlayListSettingBottomSheetDialog(1, () -> {}),
                new PlaylistActionDialog((callbacks.DeletePlaylistListener) () -> {}), new LogoutConfirmDialog(() -> {}),
                new EmailInputDialog(email -> {}))) {
            d.show(a.getSupportFragmentManager(), "");
            await(a, d.getClass());
            // a becomes the re-created activity, so the next dialog is shown on a live one.
            a = recreate(a);
            // The class name is the assertion message, naming the dialog that came back.
            assertNull(d.getClass().getSimpleName(), find(a.getSupportFragmentManager(), d.getClass()));
        }
    }
}
