/*
 * Robolectric tests of liking tracks and following artists. Each test signs in as its own user
 * through LibrarySteps.signIn. The tests act through the UI (track option menus, the mini player
 * heart, the My account pages) and check both the toast or icon the app shows and what the server
 * holds, read back through likedTracks. Error cases take the server off its port or make it answer
 * 404 with outage, then restore it before tapping retry. Paging cases seed more than ten items
 * directly on the server and scroll to load the rest.
 */
package jobs;

import static jobs.LibrarySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.playlist.NoInternetDialog;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.FragmentMyArtist;
import com.evranix.masterPackage.view.fragment.MyFavoriteSong;
import com.evranix.naghamatsudanya.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHarness;

/** Issue 5: liking tracks (track options, mini player heart), favourite songs, my artists. */
@RunWith(RobolectricTestRunner.class)
public class LikesTest {
    /** Plays Sunrise (track 7, heading the home screen's Top Tracks) and pauses it, so it stays the mini player's track. */
    private static ImageView playSunriseAndPause(MainActivity a) {
        // Tapping the row starts the track. Pausing at once keeps the audio from running on while
        // the mini player stays filled.
        row(a.getWindow().getDecorView(), "Sunrise").performClick();
        a.findViewById(R.id.pause_song).performClick();
        // The mini player's heart is taken only once the audio view is shown.
        AppHarness.idleUntil(() -> a.findViewById(R.id.audio_view).isShown(), 10000);
        return a.findViewById(R.id.love_song);
    }

    @Test
    public void likeAndUnlikeFromTrackOptionsAndMiniPlayerHeart() throws Exception {
        MainActivity a = signIn("likes");
        View home = a.getWindow().getDecorView();
        // Liking through the options must show the add toast and leave track 7 as the user's only
        // liked track on the server.
        tapForToast(trackOption(a, home, "Sunrise", R.id.add_to_favorite), R.string.track_add_to_fav);
        assertEquals(List.of("7"), likedTracks());
        // The options are opened again to get a fresh dialog, whose favourite entry now shows the
        // remove icon.
        View favourite = trackOption(a, home, "Sunrise", R.id.add_to_favorite);
        assertIcon(favourite.findViewById(R.id.isLoved), R.drawable.ic_add_to_remove_songs);
        tapForToast(favourite, R.string.track_remove_from_fav);
        assertEquals(List.of(), likedTracks());

        // The heart must start unliked, because the like was just removed through the options.
        ImageView heart = playSunriseAndPause(a);
        assertIcon(heart, R.drawable.ic_add_to_favorit_songs);
        tapForToast(heart, R.string.track_add_to_fav);
        assertIcon(heart, R.drawable.ic_add_to_favorit_on);
        assertEquals(List.of("7"), likedTracks());
        // The heart belongs to the activity's mini player, so it stays usable while the favourites
        // page is open. Unliking from it must update the heart and the server.
        RecyclerView list = openFromAccount(a, R.id.my_favorite_songs, MyFavoriteSong.class).requireView().findViewById(R.id.all_tracks);
        AppHarness.idleUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, "Sunrise") != null, 10000);
        tapForToast(heart, R.string.track_remove_from_fav);
        assertIcon(heart, R.drawable.ic_add_to_favorit_songs);
        assertEquals(List.of(), likedTracks());
    }

    /** Server down (heart) or answering 404 (track options): a retry dialog, nothing changes; its retry sends the like again. */
    @Test
    public void likeErrorsShowRetryThatSendsAgain() throws Exception {
        MainActivity a = signIn("likes-error");
        ImageView heart = playSunriseAndPause(a);
        // outage(false) leaves the port closed, so the like fails to connect and the dialog shows
        // the server_not_found message.
        Runnable restore = outage(false);
        heart.performClick();
        NoInternetDialog dialog = errorDialog(a, R.string.server_not_found);
        assertIcon(heart, R.drawable.ic_add_to_favorit_songs);
        restore.run();
        tapForToast(dialog.requireView().findViewById(R.id.retry), R.string.track_add_to_fav);
        assertIcon(heart, R.drawable.ic_add_to_favorit_on);

        // The second case uses Hourglass, track 4, from its options, with the server answering 404
        // so the dialog shows the generic error message.
        View favourite = trackOption(a, a.getWindow().getDecorView(), "Hourglass", R.id.add_to_favorite);
        restore = outage(true);
        favourite.performClick();
        dialog = errorDialog(a, R.string.something_go_wrong);
        restore.run();
        tapForToast(dialog.requireView().findViewById(R.id.retry), R.string.track_add_to_fav);
        // Both retried likes reach the server: track 4 for Hourglass and track 7 for Sunrise.
        assertEquals(List.of("4", "7"), likedTracks());
    }

    @Test
    public void favouriteSongsPageOnScrollAndUnlikingRefreshes() throws Exception {
        MainActivity a = signIn("favourites");
        // Twelve tracks are liked straight on the server. The first page shows ten, and scrolling
        // to the end loads the last two.
        for (int id = 1; id <= 12; id++) setLike(1, id);
        RecyclerView list = openFromAccount(a, R.id.my_favorite_songs, MyFavoriteSong.class).requireView().findViewById(R.id.all_tracks);
        AppHarness.idleUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        assertNotNull(row(list, "Last Light"));
        list.scrollBy(0, 100000);
        AppHarness.idleUntil(() -> list.getAdapter().getItemCount() == 12, 10000);

        // Scrolling back lays out Last Light's row again. Unliking it must reload the list, which
        // then holds ten rows including Returning.
        list.scrollToPosition(0);
        tapForToast(trackOption(a, list, "Last Light", R.id.add_to_favorite), R.string.track_remove_from_fav);
        AppHarness.idleUntil(() -> list.getAdapter().getItemCount() == 10 && row(list, "Returning") != null, 10000);
        assertNull(row(list, "Last Light"));
        // 12 liked minus the one removed leaves 11 on the server.
        assertEquals(11, likedTracks().size());
    }

    /** A failed load (404 from the server) shows the retry dialog; with the server back its retry loads the list. */
    @Test
    public void favouriteSongsErrorShowsRetryDialog() throws Exception {
        MainActivity a = signIn("favourites-error");
        // One like, track 3, is placed before the outage, so the list loaded on retry has a single
        // known row, Two Banks.
        setLike(1, 3);
        Runnable restore = outage(true);
        openFromAccount(a, R.id.my_favorite_songs, MyFavoriteSong.class);
        NoInternetDialog dialog = errorDialog(a, R.string.something_go_wrong);
        restore.run();
        dialog.requireView().findViewById(R.id.retry).performClick();
        RecyclerView list = AppHarness.current(a).requireView().findViewById(R.id.all_tracks);
        AppHarness.idleUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, "Two Banks") != null, 10000);
    }

    @Test
    public void myArtistsPageOnScroll() throws Exception {
        MainActivity a = signIn("artists");
        // Eleven artists are followed (type 3). The first page holds ten, scrolling loads the
        // eleventh, and the names at positions 0 and 10 fix the order.
        for (int id = 1; id <= 11; id++) setLike(3, id);
        RecyclerView grid = openFromAccount(a, R.id.myartist, FragmentMyArtist.class).requireView().findViewById(R.id.allArtists_recyclerView);
        AppHarness.idleUntil(() -> grid.getAdapter().getItemCount() == 10, 10000);
        assertEquals("Tariq Hassan", text(grid.getLayoutManager().findViewByPosition(0), R.id.artistName_textView));
        grid.scrollBy(0, 100000);
        AppHarness.idleUntil(() -> grid.getAdapter().getItemCount() == 11, 10000);
        assertEquals("Amal Haddad", text(grid.getLayoutManager().findViewByPosition(10), R.id.artistName_textView));
    }
}
