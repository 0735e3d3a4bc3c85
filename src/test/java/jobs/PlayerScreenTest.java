package jobs;

import static jobs.PlaybackSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.playlist.PlayerBottomSheetDialog;
import app.playlist.TrackOptionsDialog;
import com.evranix.masterPackage.KillNotificationsService;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.FragmentPlayer;
import com.evranix.naghamatsudanya.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.AppHarness;

/** Issue 4: the mini player, the full player with its queue sheet, the media notification and its actions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClockedAudioTrack.class)
public class PlayerScreenTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void stopPlayer() {
        MyApplication.player.release();
    }

    /** The mini player shows the playing track (poster, title-album, artist, like, pause icon); swipes skip; a press opens the player. */
    @Test
    public void miniPlayer() {
        MainActivity a = signIn("mini");
        View mini = a.findViewById(R.id.audio_view);
        ImageView banner = a.findViewById(R.id.song_banner);
        Drawable initial = banner.getDrawable();
        assertEquals(View.GONE, mini.getVisibility());
        tapRow(section(a, "New Releases"), 0);
        playFor(600);
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals("Last Light-Echoes", text(a.getWindow().getDecorView(), R.id.album_name_footer));
        assertEquals("Amal Haddad", text(a.getWindow().getDecorView(), R.id.artist_name_footer));
        assertTrue(shows(a.findViewById(R.id.love_song), R.drawable.ic_add_to_favorit_songs));
        assertTrue(shows(a.findViewById(R.id.pause_song), R.drawable.ic_pause_mini_player));
        AppHarness.idleUntil(() -> banner.getDrawable() != null && banner.getDrawable() != initial, 10000);

        touch(mini, -300);
        play(() -> playing(1));
        assertEquals("Returning-Echoes", text(a.getWindow().getDecorView(), R.id.album_name_footer));
        touch(mini, 300);
        play(() -> playing(0));
        touch(mini, 300);
        play(() -> playing(3));

        touch(mini, 0);
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentPlayer, 10000);
        assertEquals(View.GONE, mini.getVisibility());
    }

    /** The full player: track texts, next up, times; the queue sheet selects and removes entries; the options hide play-next/remove. */
    @Test
    public void fullPlayerAndQueue() {
        MainActivity a = signIn("screen");
        tapRow(section(a, "New Releases"), 0);
        View p = openPlayer(a);
        playFor(1000);
        assertEquals("Last Light", text(p, R.id.song_name));
        assertEquals("Amal Haddad", text(p, R.id.artist_name));
        assertEquals("Echoes", text(p, R.id.album_name));
        assertEquals("Next up: Omar Bashir - Returning", text(p, R.id.next_song_name));
        assertEquals("0:01", text(p, R.id.txt_currentTime));
        assertEquals("0:02", text(p, R.id.txt_totalDuration));
        assertTrue(shows(p.findViewById(R.id.play_pause_image), R.drawable.ic_pause_music_player));

        p.findViewById(R.id.open_bottom_sheet).performClick();
        AppHarness.idleUntil(() -> sheetRows(a) != null && sheetRows(a).getChildCount() == 4, 10000);
        sheetRows(a).getChildAt(2).findViewById(R.id.item_row).performClick();
        play(() -> playing(2) && "Echo Valley".equals(text(sheet(a), R.id.song_name)));
        sheetRows(a).getChildAt(0).findViewById(R.id.remove_track).performClick();
        AppHarness.idleUntil(() -> sheetRows(a).getChildCount() == 3, 10000);
        assertTrue(playing(1));
        assertEquals("Echo Valley", title());
        sheetRows(a).getChildAt(1).findViewById(R.id.remove_track).performClick();
        play(() -> playing(1) && "Tea at Noon".equals(title()));
        assertEquals(2, MyApplication.playlist.size());
        a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PlayerBottomSheetDialog)
                .forEach(f -> ((PlayerBottomSheetDialog) f).dismiss());

        p.findViewById(R.id.track_option).performClick();
        AppHarness.idleUntil(() -> options(a) != null && options(a).getView() != null, 10000);
        assertEquals(View.GONE, options(a).requireView().findViewById(R.id.play_next).getVisibility());
        assertEquals(View.GONE, options(a).requireView().findViewById(R.id.remove_track).getVisibility());
    }

    /** The notification shows the track and poster, opens the app, pauses; the app's three broadcasts; the service clears it. */
    @Test
    public void notificationAndActions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KillNotificationsService service = Robolectric.buildService(KillNotificationsService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KillNotificationsService.class), service.onBind(null));
        MainActivity a = signIn("notify");
        assertEquals(KillNotificationsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        tapRow(section(a, "New Releases"), 0);
        AppHarness.idleUntil(() -> notification(a) != null && notification(a).getLargeIcon() != null, 10000);
        Notification n = notification(a);
        assertEquals("Last Light", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Amal Haddad", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        for (Notification.Action action : n.actions) {
            if ("Pause".contentEquals(action.title)) action.actionIntent.send();
        }
        play(() -> !MyApplication.player.getPlayWhenReady());

        a.sendBroadcast(new Intent("PLAY_Current_Track").setPackage(a.getPackageName()));
        play(() -> playing(0));
        a.sendBroadcast(new Intent("PREVIOUS_TRACK").setPackage(a.getPackageName()));
        play(() -> playing(3));
        assertNotNull(notification(a));
        service.onTaskRemoved(null);
        assertNull(notification(a));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static RecyclerView sheetRows(MainActivity a) {
        View sheet = sheet(a);
        return sheet == null ? null : sheet.findViewById(R.id.play_List);
    }

    private static View sheet(MainActivity a) {
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PlayerBottomSheetDialog)
                .map(f -> f.getView()).filter(v -> v != null).findFirst().orElse(null);
    }

    private static TrackOptionsDialog options(MainActivity a) {
        return (TrackOptionsDialog) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackOptionsDialog).findFirst().orElse(null);
    }
}
