package jobs;

import static jobs.PlaybackSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.AppHarness;
import ui.home.sections.ApiConfig;
import ui.home.sections.ApiConstants;

/** Issue 4: playing a track from a list, the queue controls, repeat and shuffle, the automatic next. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClockedAudioTrack.class)
public class PlaybackTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void stopPlayer() {
        MyApplication.player.release();
    }

    /** A tap on a home track row queues the section, plays the row through the caching proxy, reports the listen, loads the poster. */
    @Test
    public void tappedTrackRowPlays() {
        MainActivity a = signIn("play");
        int before = listens(7);
        RecyclerView top = section(a, "Top Tracks");
        tapRow(top, 0);
        assertEquals("Sunrise", title());
        assertEquals(top.getAdapter().getItemCount(), MyApplication.playlist.size());
        assertEquals(2000, MyApplication.player.getDuration());
        MyApplication app = (MyApplication) a.getApplication();
        AppHarness.idleUntil(() -> app.getProxy().isCached(ApiConfig.settings.getApiURL() + "media/audio/track-7.wav"), 10000);
        AppHarness.idleUntil(() -> listens(7) == before + 1, 10000);
        try {
        AppHarness.idleUntil(() -> notification(a) != null && notification(a).getLargeIcon() != null, 10000);
        } catch (AssertionError e) { android.app.Notification n = notification(a); System.out.println("NOTIF " + n + " " + (n == null ? "" : n.extras)); throw e; }
    }

    /** The other track lists: a section's "show all" list, a search result (queued alone) and the favourites. */
    @Test
    public void otherListsPlayTheTappedTrack() throws Exception {
        MainActivity a = signIn("lists");
        ((View) section(a, "New Releases").getParent().getParent()).findViewById(R.id.show_all_button).performClick();
        try {
        AppHarness.idleUntil(() -> views(a.findViewById(R.id.nav_host_fragment), R.id.play_track).size() == 4, 10000);
        } catch (AssertionError e) { System.out.println("LIST " + AppHarness.current(a) + AppHarness.texts(a.findViewById(R.id.nav_host_fragment))); throw e; }
        System.out.println("LIST " + AppHarness.texts(a.findViewById(R.id.nav_host_fragment)));
        views(a.findViewById(R.id.nav_host_fragment), R.id.play_track).get(1).performClick();
        play(() -> playing(1));
        assertEquals("Returning", title());
        assertEquals(4, MyApplication.playlist.size());

        a.navController.navigate(R.id.fragmentSearch);
        AppHarness.idleUntil(() -> a.findViewById(R.id.search_view_neue) != null, 10000);
        ((SearchView) a.findViewById(R.id.search_view_neue)).setQuery("Dune", false);
        RecyclerView found = a.findViewById(R.id.trackList_recyclerView);
        AppHarness.idleUntil(() -> found.getChildCount() == 1, 10000);
        found.getChildAt(0).performClick();
        play(() -> playing(0) && "Dune Walk".equals(title()));
        assertEquals(1, MyApplication.playlist.size());

        HttpURLConnection like = (HttpURLConnection) new URL(AppHarness.server.baseUrl() + "users/likes").openConnection();
        like.setRequestMethod("POST");
        like.setDoOutput(true);
        like.getOutputStream().write(("{\"userID\":\"" + ApiConstants.getUserId() + "\",\"itemID\":6,\"itemTypeID\":1,\"isLike\":true}").getBytes());
        assertEquals(200, like.getResponseCode());
        a.navController.navigate(R.id.myFavoriteSong);
        AppHarness.idleUntil(() -> views(a.findViewById(R.id.nav_host_fragment), R.id.play_track).size() == 1, 10000);
        views(a.findViewById(R.id.nav_host_fragment), R.id.play_track).get(0).performClick();
        play(() -> playing(0) && "Old Caravan".equals(title()));
    }

    /** Pause holds the track; its end plays the next; next and previous step through the queue, previous wraps at the start. */
    @Test
    public void controlsAndAutomaticNext() {
        MainActivity a = signIn("controls");
        tapRow(section(a, "New Releases"), 0);
        a.findViewById(R.id.pause_song).performClick();
        playFor(3000);
        assertEquals(0, MyApplication.currentIndex);
        assertFalse(MyApplication.player.getPlayWhenReady());
        int before = listens(11);
        a.findViewById(R.id.pause_song).performClick();
        play(() -> playing(1));
        assertEquals("Returning", title());
        AppHarness.idleUntil(() -> listens(11) == before + 1, 10000);

        View player = openPlayer(a);
        player.findViewById(R.id.next_layout).performClick();
        play(() -> playing(2));
        player.findViewById(R.id.previous_layout).performClick();
        player.findViewById(R.id.previous_layout).performClick();
        play(() -> playing(0));
        player.findViewById(R.id.previous_layout).performClick();
        play(() -> playing(3));
        player.findViewById(R.id.play_pause_layout).performClick();
        assertFalse(MyApplication.player.getPlayWhenReady());
    }

    /** Repeat cycles off → one → all: off stops after the last track, one plays the same track again, all wraps to the first. */
    @Test
    public void repeatModes() {
        MainActivity a = signIn("repeat");
        int before = listens(9);
        tapRow(section(a, "New Releases"), 3);
        View player = openPlayer(a);
        ImageView icon = player.findViewById(R.id.repeatstutsicon);
        assertTrue(shows(icon, R.drawable.ic_non_repeat_player));
        play(() -> !MyApplication.player.getPlayWhenReady());
        playFor(1000);
        assertEquals(3, MyApplication.currentIndex);
        assertEquals(before + 1, listens(9));

        player.findViewById(R.id.repeat_layout).performClick();
        assertTrue(shows(icon, R.drawable.ic_repeat_player));
        player.findViewById(R.id.play_pause_layout).performClick();
        play(() -> listens(9) == before + 2 && playing(3));

        player.findViewById(R.id.repeat_layout).performClick();
        assertTrue(shows(icon, R.drawable.ic_all_repeat_player));
        play(() -> playing(0));
        assertEquals("Last Light", title());
        player.findViewById(R.id.repeat_layout).performClick();
        assertTrue(shows(icon, R.drawable.ic_non_repeat_player));
    }

    /** Shuffle (repeat off) plays each queued track once, in some order, then stops. */
    @Test
    public void shufflePlaysEveryTrackOnceThenStops() {
        MainActivity a = signIn("shuffle");
        int[] before = {listens(12), listens(11), listens(10), listens(9)};
        tapRow(section(a, "New Releases"), 0);
        View player = openPlayer(a);
        player.findViewById(R.id.shuffle_layout).performClick();
        assertTrue(shows(player.findViewById(R.id.shuffle_icon), R.drawable.ic_shuffle_player));
        play(() -> !MyApplication.player.getPlayWhenReady());
        playFor(1000);
        assertFalse(MyApplication.player.getPlayWhenReady());
        int[] after = {listens(12), listens(11), listens(10), listens(9)};
        for (int i = 0; i < 4; i++) assertEquals(before[i] + 1, after[i]);
    }
}
