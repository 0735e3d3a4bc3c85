/*
 * Drives the app's playback end to end under Robolectric. Each test calls signIn, which resets the
 * shared static queue state in MyApplication and signs in. The test then taps rows or controls and
 * moves the main looper's clock with play, playFor or jumpedTo until the queue index and player
 * state match what it expects. The ClockedAudioTrack shadow lets audio consume frames only as test
 * time passes, so track ends and automatic advances happen at predictable clock points.
 * Server-side effects are read back over HTTP through listens, and internal registration counts
 * are read by reflection.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.playlist.PlayerBottomSheetDialog;
import app.playlist.TrackOptionsDialog;
import com.evranix.masterPackage.KillNotificationsService;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.application.RepeatMode;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.FragmentLogin;
import com.evranix.masterPackage.view.fragment.FragmentMain;
import com.evranix.masterPackage.view.fragment.FragmentPlayer;
import com.evranix.masterPackage.view.fragment.FragmentTrackList;
import com.evranix.masterPackage.view.fragment.MyFavoriteSong;
import com.evranix.naghamatsudanya.R;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;
import start.AppHarness;
import ui.home.sections.ApiConstants;

/** Issue 4: playing from the lists, the queue controls, the mini and full players, the notification. Audio plays in test time. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackTest.ClockedAudioTrack.class)
public class PlaybackTest {
    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class, so listen counts build up across tests; each test
        // therefore reads a baseline before acting rather than assuming zero.
        AppHarness.startServer();
    }

    /** Stops the player; lets the last poster load end here, not post into the next test's app. */
    @After
    public void stopPlayer() {
        // Releases the static player so its playback and listeners do not carry on into the next
        // test's activity.
        MyApplication.player.release();
        // Waits up to 10000 ms until no thread named with the DefaultDispatcher prefix is
        // RUNNABLE; waiting or blocked pool threads do not count, so idle workers never hold the
        // test.
        AppHarness.idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("DefaultDispatcher") && t.getState() == Thread.State.RUNNABLE), 10000);
    }

    /** A tap on a home track row queues the section, plays the row through the caching proxy, reports the listen, loads the poster. */
    @Test
    public void tappedTrackRowPlays() {
        // Each test passes its own name, which signIn turns into a distinct account, so likes and
        // sign-ins from one test do not affect another.
        MainActivity a = signIn("play");
        // Baseline read before the tap; the later wait expects exactly one more, so a listen
        // reported twice would time out.
        int before = listens(7);
        RecyclerView top = section(a, "Top Tracks");
        tapRow(top, 0);
        assertEquals("Sunrise", title());
        // The whole section is queued, so the queue length equals the number of items the
        // section's adapter holds.
        assertEquals(top.getAdapter().getItemCount(), MyApplication.playlist.size());
        File cache = new File(a.getCacheDir(), "video-cache");
        // A .wav file appearing under video-cache shows the audio was fetched through the cache
        // rather than played straight from the server.
        AppHarness.idleUntil(() -> cache.list() != null && Arrays.stream(cache.list()).anyMatch(f -> f.endsWith(".wav")), 10000);
        AppHarness.idleUntil(() -> listens(7) == before + 1, 10000);
        // Notification id 1 exists as soon as playback starts, but its large icon is only set once
        // the poster has loaded, hence the two-part condition.
        AppHarness.idleUntil(() -> notification(a) != null && notification(a).getLargeIcon() != null, 10000);
    }

    /** The other lists: a section's "show all" list, a search result (queued alone), the favourites. */
    @Test
    public void otherListsPlayTheTappedTrack() throws Exception {
        MainActivity a = signIn("lists");
        ((View) section(a, "New Releases").getParent().getParent()).findViewById(R.id.show_all_button).performClick();
        // Waits for at least two visible rows because the second one, index 1, is tapped next.
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentTrackList && rows(a).size() > 1, 10000);
        rows(a).get(1).performClick();
        play(() -> playing(1) && "Returning".equals(title()));
        // The four New Releases tracks are queued, matching the four rows signIn waits for on
        // home.
        assertEquals(4, MyApplication.playlist.size());
        a.navController.navigate(R.id.fragmentSearch);
        AppHarness.idleUntil(() -> a.findViewById(R.id.search_view_neue) != null, 10000);
        ((SearchView) a.findViewById(R.id.search_view_neue)).setQuery("Dune", false);
        RecyclerView found = a.findViewById(R.id.trackList_recyclerView);
        AppHarness.idleUntil(() -> found.getChildCount() == 1, 10000);
        found.getChildAt(0).performClick();
        play(() -> playing(0) && "Dune Walk".equals(title()));
        // A search result is queued on its own, so the queue holds exactly one entry.
        assertEquals(1, MyApplication.playlist.size());

        // Records the like straight on the server for the signed-in user's id and item 11, so the
        // favourites screen has exactly one row to tap.
        HttpURLConnection like = (HttpURLConnection) new URL(AppHarness.server.baseUrl() + "users/likes").openConnection();
        like.setRequestMethod("POST");
        like.setDoOutput(true);
        like.getOutputStream().write(("{\"userID\":\"" + ApiConstants.getUserId() + "\",\"itemID\":11,\"itemTypeID\":1,\"isLike\":true}").getBytes());
        // Reading the response code makes the request complete before the UI asks for the
        // favourites.
        like.getResponseCode();
        a.findViewById(R.id.myAccount).performClick();
        AppHarness.idleUntil(() -> a.findViewById(R.id.my_favorite_songs) != null, 10000);
        a.findViewById(R.id.my_favorite_songs).performClick();
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof MyFavoriteSong && rows(a).size() == 1, 10000);
        rows(a).get(0).performClick();
        // The single favourite plays as "Returning", the same track whose listens are counted
        // under id 11 in controlsAndAutomaticNext.
        play(() -> playing(0) && "Returning".equals(title()));
    }

    /** Pause holds the track; its end plays the next; next and previous step through the queue, previous wraps at the start. */
    @Test
    public void controlsAndAutomaticNext() {
        MainActivity a = signIn("controls");
        tapRow(section(a, "New Releases"), 0);
        // Pauses through the mini player's button immediately after the first track starts.
        a.findViewById(R.id.pause_song).performClick();
        // 3000 ms is longer than a track (the full player shows a total of 0:02), so if the pause
        // had not held, the queue would have moved past index 0.
        playFor(3000);
        assertEquals(0, MyApplication.currentIndex);
        assertFalse(MyApplication.player.getPlayWhenReady());
        int before = listens(11);
        // The same button resumes; once track 0 ends, the queue moves on to index 1 ("Returning")
        // with no further input.
        a.findViewById(R.id.pause_song).performClick();
        play(() -> playing(1) && "Returning".equals(title()));
        // Moving to "Returning" reports one listen for track 11.
        AppHarness.idleUntil(() -> listens(11) == before + 1, 10000);

        View player = openPlayer(a);
        player.findViewById(R.id.next_layout).performClick();
        // Next from index 1 goes to 2.
        jumpedTo(2);
        player.findViewById(R.id.previous_layout).performClick();
        player.findViewById(R.id.previous_layout).performClick();
        // Two presses of previous step 2 → 1 → 0.
        jumpedTo(0);
        player.findViewById(R.id.previous_layout).performClick();
        // Previous at the start wraps to the last entry, index 3 of the four.
        jumpedTo(3);
        player.findViewById(R.id.play_pause_layout).performClick();
        // The play/pause control flips a playing track to paused at once, with no time passing.
        assertFalse(MyApplication.player.getPlayWhenReady());
    }

    /** Repeat cycles off → one → all: off stops after the last track, one plays the same track again, all wraps to the first. */
    @Test
    public void repeatModes() {
        MainActivity a = signIn("repeat");
        int before = listens(9);
        // Starts on the last of the four entries, so its end exercises the end of the queue.
        tapRow(section(a, "New Releases"), 3);
        View player = openPlayer(a);
        ImageView icon = player.findViewById(R.id.repeatstutsicon);
        // The icon starts in the repeat-off state because signIn sets RepeatMode.OFF.
        assertIcon(icon, R.drawable.ic_non_repeat_player);
        // With repeat off, the end of the last track clears playWhenReady instead of moving
        // anywhere.
        play(() -> !MyApplication.player.getPlayWhenReady());
        // One more second of test time shows the queue stays on index 3 and the track was counted
        // only once.
        playFor(1000);
        assertEquals(3, MyApplication.currentIndex);
        assertEquals(before + 1, listens(9));

        player.findViewById(R.id.repeat_layout).performClick();
        assertIcon(icon, R.drawable.ic_repeat_player);
        // Play is pressed again so the stopped track starts; under repeat one it should then loop.
        player.findViewById(R.id.play_pause_layout).performClick();
        // A second listen for track 9 while the index is still 3 shows the same track played
        // again.
        play(() -> listens(9) == before + 2 && playing(3));

        player.findViewById(R.id.repeat_layout).performClick();
        assertIcon(icon, R.drawable.ic_all_repeat_player);
        // Under repeat all, the end of index 3 wraps to index 0, "Last Light".
        play(() -> playing(0) && "Last Light".equals(title()));
        player.findViewById(R.id.repeat_layout).performClick();
        // The third press returns to off, completing the three-state cycle.
        assertIcon(icon, R.drawable.ic_non_repeat_player);
    }

    /** Shuffle plays the queued tracks in a random order, each once; with repeat off it then stops. */
    @Test
    public void shufflePlaysEveryTrackOncePerRound() {
        MainActivity a = signIn("shuffle");
        // Track ids of the four New Releases entries, indexed in step with the before array.
        int[] ids = {12, 11, 10, 9};
        int[] before = new int[4];
        for (int i = 0; i < 4; i++) before[i] = listens(ids[i]);
        tapRow(section(a, "New Releases"), 0);
        View player = openPlayer(a);
        // Turned on after the first track has already started, so the shuffled order covers the
        // remaining tracks.
        player.findViewById(R.id.shuffle_layout).performClick();
        assertIcon(player.findViewById(R.id.shuffle_icon), R.drawable.ic_shuffle_player);
        // Passes only when every track has exactly one more listen; a track played twice never
        // matches, so the wait times out after 60000.
        play(() -> {
            for (int i = 0; i < 4; i++) if (listens(ids[i]) != before[i] + 1) return false;
            return true;
        });
        // With repeat still off, playback stops after the round instead of starting another.
        play(() -> !MyApplication.player.getPlayWhenReady());
        playFor(3000);
        // Three more seconds add no listens, showing the stop is final and nothing played twice.
        for (int i = 0; i < 4; i++) assertEquals(before[i] + 1, listens(ids[i]));
    }

    /** The mini player shows the track (poster, title-album, artist, like, pause icon); swipes skip; a press opens the player. */
    @Test
    public void miniPlayer() {
        MainActivity a = signIn("mini");
        View mini = a.findViewById(R.id.audio_view);
        ImageView banner = a.findViewById(R.id.song_banner);
        // The placeholder drawable is saved so that the loaded poster can be detected as a
        // different drawable.
        Drawable initial = banner.getDrawable();
        // The mini player stays hidden until something plays.
        assertEquals(View.GONE, mini.getVisibility());
        tapRow(section(a, "New Releases"), 0);
        playFor(600);
        assertEquals(View.VISIBLE, mini.getVisibility());
        // The footer joins the track title and the album name with a hyphen.
        assertEquals("Last Light-Echoes", text(mini, R.id.album_name_footer));
        assertEquals("Amal Haddad", text(mini, R.id.artist_name_footer));
        assertIcon(a.findViewById(R.id.pause_song), R.drawable.ic_pause_mini_player);
        AppHarness.idleUntil(() -> banner.getDrawable() != null && banner.getDrawable() != initial, 10000);
        a.findViewById(R.id.love_song).performClick();
        // Boolean.TRUE.equals also copes with an isUserLike value of null while the like request
        // is still in flight.
        AppHarness.idleUntil(() -> Boolean.TRUE.equals(MyApplication.currentTrack.isUserLike()), 10000);

        // A fling to the left skips forward, from index 0 to 1.
        touch(mini, -300);
        jumpedTo(1);
        assertEquals("Returning-Echoes", text(mini, R.id.album_name_footer));
        // Track 1 was never liked, so the heart shows the not-liked icon; the like is shown per
        // track.
        assertIcon(a.findViewById(R.id.love_song), R.drawable.ic_add_to_favorit_songs);
        touch(mini, 300);
        jumpedTo(0);
        // Back on track 0, the heart shows the like made above.
        assertIcon(a.findViewById(R.id.love_song), R.drawable.ic_add_to_favorit_on);
        touch(mini, 300);
        // A fling to the right at index 0 wraps to the last entry, index 3.
        jumpedTo(3);
        // A press held still with no movement opens the full player, which hides the mini player.
        touch(mini, 0);
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentPlayer, 10000);
        assertEquals(View.GONE, mini.getVisibility());
    }

    /** The full player: track texts, next up, times; the queue sheet selects and removes entries (the playing one too, under repeat one); options hide play-next/remove. */
    @Test
    public void fullPlayerAndQueue() {
        MainActivity a = signIn("screen");
        tapRow(section(a, "New Releases"), 0);
        View p = openPlayer(a);
        // After one second, the current time reads 0:01 out of the track's 0:02.
        playFor(1000);
        assertEquals("Last Light", text(p, R.id.song_name));
        assertEquals("Amal Haddad", text(p, R.id.artist_name));
        assertEquals("Echoes", text(p, R.id.album_name));
        // The next-up line reads "Next up: " followed by the next entry's artist, " - " and its
        // title.
        assertEquals("Next up: Omar Bashir - Returning", text(p, R.id.next_song_name));
        assertEquals("0:01", text(p, R.id.txt_currentTime));
        assertEquals("0:02", text(p, R.id.txt_totalDuration));
        assertIcon(p.findViewById(R.id.play_pause_image), R.drawable.ic_pause_music_player);

        p.findViewById(R.id.open_bottom_sheet).performClick();
        // requireView only succeeds because dialog waits until the sheet's view exists.
        View sheet = dialog(a, PlayerBottomSheetDialog.class).requireView();
        RecyclerView queue = sheet.findViewById(R.id.play_List);
        // Waits until all four queue entries are attached before indexing rows by position.
        AppHarness.idleUntil(() -> queue.getChildCount() == 4, 10000);
        queue.getChildAt(2).findViewById(R.id.item_row).performClick();
        jumpedTo(2);
        // The sheet shows its own title for the current track, which now reads "Echo Valley".
        assertEquals("Echo Valley", text(sheet, R.id.song_name));
        // Removes an entry ahead of the playing one; the playing track continues and its index
        // shifts from 2 to 1.
        queue.getChildAt(0).findViewById(R.id.remove_track).performClick();
        AppHarness.idleUntil(() -> queue.getChildCount() == 3, 10000);
        assertTrue(playing(1) && "Echo Valley".equals(title()));
        // Removes the playing entry itself, and playback moves to the entry that now takes index
        // 1, "Tea at Noon".
        queue.getChildAt(1).findViewById(R.id.remove_track).performClick();
        play(() -> playing(1) && "Tea at Noon".equals(title()));
        assertEquals(2, MyApplication.playlist.size());
        // One press from off turns on repeat one, so the next removal is tested while the current
        // track repeats.
        p.findViewById(R.id.repeat_layout).performClick();
        queue.getChildAt(0).findViewById(R.id.item_row).performClick();
        jumpedTo(0);
        // Removing the playing entry under repeat one still moves on to the remaining track
        // instead of repeating the removed one.
        queue.getChildAt(0).findViewById(R.id.remove_track).performClick();
        play(() -> playing(0) && "Tea at Noon".equals(title()));
        assertEquals(1, MyApplication.playlist.size());
        dialog(a, PlayerBottomSheetDialog.class).dismiss();

        p.findViewById(R.id.track_option).performClick();
        // Options opened from the full player act on the current track, which has no play-next or
        // remove entry.
        View options = dialog(a, TrackOptionsDialog.class).requireView();
        assertEquals(View.GONE, options.findViewById(R.id.play_next).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.remove_track).getVisibility());
    }

    /** The full player left and re-entered (another app in front): with an empty queue; while a track plays, its observers and player listener stay single; leaving the screen takes the listener off. */
    @Test
    public void fullPlayerLeftAndReentered() {
        MainActivity a = signIn("reenter");
        // The full player is opened with nothing queued and must come through a background round
        // trip without failing.
        View empty = openPlayer(a);
        leaveAndReturn(a);
        empty.findViewById(R.id.back_icon).performClick();
        // Back on home, waits for the four New Releases rows, since row 0 is tapped next.
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentMain && section(a, "New Releases") != null
                && section(a, "New Releases").getChildCount() == 4, 10000);

        tapRow(section(a, "New Releases"), 0);
        View p = openPlayer(a);
        // Observer counts on the shared LiveData are taken once the screen is up, as the reference
        // for the checks after re-entry.
        int started = observers(MyApplication.playbackStarted), ended = observers(MyApplication.playbackEnded);
        assertEquals(1, screenListeners());
        // Three round trips: observers added again on each return would raise the counts by three.
        for (int i = 0; i < 3; i++) leaveAndReturn(a);
        assertEquals(started, observers(MyApplication.playbackStarted));
        assertEquals(ended, observers(MyApplication.playbackEnded));
        assertEquals(1, screenListeners());
        p.findViewById(R.id.back_icon).performClick();
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentMain, 10000);
        // Leaving the screen removes its player listener, so none are left.
        assertEquals(0, screenListeners());
    }

    /** The notification shows the track and poster, pauses; the app's broadcasts; the service clears it; its tap opens the full player; the closed activity unbinds the service. */
    @Test
    public void notificationAndActions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A service built by Robolectric provides the binder that the app's bind request will
        // receive.
        KillNotificationsService service = Robolectric.buildService(KillNotificationsService.class).create().get();
        // Maps a bind to KillNotificationsService onto this service's binder, so binding connects
        // to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KillNotificationsService.class), service.onBind(null));
        MainActivity a = signIn("notify");
        // The app starts the service itself during launch and sign-in.
        assertEquals(KillNotificationsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        tapRow(section(a, "New Releases"), 0);
        AppHarness.idleUntil(() -> notification(a) != null && notification(a).getLargeIcon() != null, 10000);
        Notification n = notification(a);
        assertEquals("Last Light", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Amal Haddad", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens MainActivity; the same saved intent is used further down
        // to open it.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        for (Notification.Action action : n.actions) {
            // Fires the action titled "Pause" as the system would.
            if ("Pause".contentEquals(action.title)) action.actionIntent.send();
        }
        play(() -> !MyApplication.player.getPlayWhenReady());

        // The package is set so the broadcast is delivered only to this app's receivers; this
        // action resumes the current entry, index 0.
        a.sendBroadcast(new Intent("PLAY_Current_Track").setPackage(a.getPackageName()));
        play(() -> playing(0));
        a.sendBroadcast(new Intent("PREVIOUS_TRACK").setPackage(a.getPackageName()));
        // Previous at index 0 wraps to index 3, as it does from the player screen.
        jumpedTo(3);
        AppHarness.idleUntil(() -> notification(a) != null, 10000);
        // Removing the task makes the service clear notification 1 and stop itself.
        service.onTaskRemoved(null);
        assertNull(notification(a));
        assertTrue(shadowOf(service).isStoppedBySelf());

        // A fresh activity is built from the notification's saved intent.
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        MainActivity b = opened.get();
        AppHarness.idleUntil(() -> AppHarness.current(b) instanceof FragmentPlayer, 10000);
        // The player screen receives IsNotification set to true when it is opened from the
        // notification.
        assertTrue(AppHarness.current(b).requireArguments().getBoolean("IsNotification"));
        b.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idleUntil(() -> AppHarness.current(b) instanceof FragmentMain, 10000);
        // The count is taken before destroy, so the check does not depend on how many connections
        // other code holds.
        int bound = shadowOf(app).getBoundServiceConnections().size();
        opened.destroy();
        // Destroying the activity drops exactly one bound connection, the one to the service.
        assertEquals(bound - 1, shadowOf(app).getBoundServiceConnections().size());
        // ExoPlayer 2.14's notification registers its receiver with no export flag, which Android 14 refuses from target 34.
        assertTrue(app.getApplicationInfo().targetSdkVersion <= 33);
    }

    /** Audio output playing in test time, as a device does in real time: it takes no more than its buffer beyond what it played. */
    @Implements(AudioTrack.class)
    public static class ClockedAudioTrack extends ShadowAudioTrack {
        /**
         * The AudioTrack being shadowed, read for its play state, sample rate, buffer size and
         * channel count.
         */
        @RealObject private AudioTrack real;
        /**
         * Milliseconds of test time spent in the playing state, added up in played().
         */
        private long playedMs;
        /**
         * -1 means no time has been sampled yet, so the first call only records the time.
         */
        private long last = -1;

        /**
         * Credits elapsed test time only if the track is playing at the moment of the call, then
         * converts it to frames: 500 ms at 44100 Hz gives 22050 frames. The result is capped by
         * the base shadow's head position, so playback never runs ahead of it.
         */
        private long played() {
            long now = SystemClock.uptimeMillis();
            if (last >= 0 && real.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) playedMs += now - last;
            last = now;
            return Math.min(super.getPlaybackHeadPosition(), playedMs * real.getSampleRate() / 1000);
        }

        @Implementation @Override
        protected int getPlaybackHeadPosition() {
            return (int) played();
        }

        @Implementation @Override
        protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
            // Bytes still free in the buffer: frames written but not yet played are the base head
            // minus played(), so a 4096-frame buffer with a base head of 10000 and 8000 played
            // leaves 2096 frames, times 2 bytes times 2 channels = 8384 bytes.
            long room = (real.getBufferSizeInFrames() - super.getPlaybackHeadPosition() + played()) * 2 * real.getChannelCount();
            // The write is clamped between 0 and the requested size, so a full buffer accepts
            // nothing and the player has to retry after test time advances.
            return super.native_write_native_bytes(data, position, (int) Math.max(0, Math.min(size, room)), format, blocking);
        }

        @Implementation @Override
        protected void flush() {
            // After a flush, played time restarts at zero; last is kept, so later calls still
            // measure from the previous sample.
            super.flush();
            playedMs = 0;
        }
    }

    /** Starts the app with an empty queue (Robolectric keeps statics), signs in with the Google stand-in, waits for home. */
    private static MainActivity signIn(String who) {
        // A fixed device id for every test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "t4");
        // The per-test suffix gives each test its own sign-in identity and display name.
        System.setProperty("stub.google.id", "t4-" + who);
        System.setProperty("stub.google.name", "T4 " + who);
        MyApplication.playlist = new ArrayList<>();
        MyApplication.currentIndex = 0;
        MyApplication.currentTrack = null;
        // New LiveData objects drop any observers left by the previous test's activity, so counts
        // in fullPlayerLeftAndReentered start fresh.
        MyApplication.playbackStarted = new MutableLiveData<>();
        MyApplication.playbackEnded = new MutableLiveData<>();
        MyApplication.playbackPaused = new MutableLiveData<>();
        MyApplication.Companion.setRepeatMode(RepeatMode.OFF);
        MyApplication.Companion.setShuffleEnabled(false);
        MyApplication.enabled = true;
        MainActivity a = AppHarness.launch();
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentLogin, 30000);
        // The terms box is ticked before the Google button is pressed.
        a.findViewById(R.id.accept_terms_and_condition).performClick();
        a.findViewById(R.id.google_sign).performClick();
        // The sign-in request the app launched for a result is run by building the hub activity,
        // and its result code and intent are handed back to the app.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, started.intent).create().get();
        shadowOf(a).receiveResult(started.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // Home counts as ready only when New Releases shows its four rows, which every test taps
        // into.
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentMain && section(a, "New Releases") != null
                && section(a, "New Releases").getChildCount() == 4, 30000);
        return a;
    }

    /** The track list of home's section with this title. */
    private static RecyclerView section(MainActivity a, String title) {
        // Looks only at visible header views under the home container and uses the first one whose
        // text matches exactly; returns null when none matches, which the waits in signIn
        // tolerate.
        for (View header : views(a.findViewById(R.id.home_container), R.id.screenNameHeader_textView)) {
            if (!title.equals(((TextView) header).getText().toString())) continue;
            View v = header;
            while (v.findViewById(R.id.tracksRecycler) == null) v = (View) v.getParent();
            return v.findViewById(R.id.tracksRecycler);
        }
        return null;
    }

    private static List<View> rows(MainActivity a) {
        // Visible play areas of the current screen's track rows, in layout order.
        return views(a.findViewById(R.id.nav_host_fragment), R.id.play_track);
    }

    /**
     * Depth-first, parent before children, so the order follows the view tree; hidden views are
     * skipped but their subtrees are still searched.
     */
    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id && root.isShown()) out.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** Taps the play area of a track row and waits until that queue entry plays. */
    private static void tapRow(RecyclerView list, int row) {
        // The row's child position doubles as the expected queue index, which holds while the list
        // is unscrolled and the whole section is queued from 0.
        list.getChildAt(row).findViewById(R.id.play_track).performClick();
        play(() -> playing(row));
    }

    private static View openPlayer(MainActivity a) {
        // Navigates to the player directly rather than through the mini player.
        a.navController.navigate(R.id.fragmentPlayer);
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentPlayer, 10000);
        return AppHarness.current(a).requireView();
    }

    /** Another app comes to the front, then this one again: the activity pauses and stops, restarts and resumes. */
    private static void leaveAndReturn(MainActivity a) {
        // Reads Robolectric's controller for this activity from a private field of its shadow.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(a), "controller");
        controller.pause().stop().restart().resume();
        // Runs the work posted by the lifecycle changes without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int observers(LiveData<?> data) {
        // Size of LiveData's private observer map.
        return ((SafeIterableMap<?, ?>) ReflectionHelpers.getField(data, "mObservers")).size();
    }

    /** The full player screen's listeners on the player (ExoPlayer keeps its listeners in a private set). */
    private static long screenListeners() {
        // Follows three private fields, the player wrapper's inner player, then its listener
        // holder, then that holder's set; each entry wraps one listener.
        Set<?> holders = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(MyApplication.player, "player"), "listeners"), "listeners");
        // A name prefix match also counts inner and anonymous classes such as FragmentPlayer$1.
        return holders.stream().map(h -> ReflectionHelpers.getField(h, "listener"))
                .filter(l -> l.getClass().getName().startsWith(FragmentPlayer.class.getName())).count();
    }

    private static <T extends DialogFragment> T dialog(MainActivity a, Class<T> type) {
        // Waits until a dialog of this type has a view, then returns the first one found.
        AppHarness.idleUntil(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null), 10000);
        return type.cast(a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static boolean playing(int index) {
        // Index, readiness and play-when-ready must all match, so a paused or buffering entry does
        // not count.
        return MyApplication.currentIndex == index && MyApplication.player.getPlaybackState() == Player.STATE_READY
                && MyApplication.player.getPlayWhenReady();
    }

    /** Lets test time run, in 100 ms steps (the player's thread keeps up), until the condition holds. */
    static void play(BooleanSupplier condition) {
        try {
            AppHarness.idleUntil(() -> {
                // Each check first moves the main looper's clock by 100 ms; the player's thread
                // keeps pace, so the condition sees the advanced state.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return condition.getAsBoolean();
            }, 60000);
        } catch (AssertionError e) {
            // Adds the queue index and player state to a timeout so a failure shows where playback
            // stood.
            throw new AssertionError("queue at " + MyApplication.currentIndex + ", state " + MyApplication.player.getPlaybackState(), e);
        }
    }

    /** The action just taken moved the queue to this entry at once (no time passed), and it plays. */
    private static void jumpedTo(int index) {
        // idle() runs only tasks that are already due, so the index must have changed without any
        // time passing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(index, MyApplication.currentIndex);
        play(() -> playing(index));
    }

    private static void playFor(long ms) {
        // With ms 3000, the test clock advances in about 30 steps of 100 ms.
        long end = SystemClock.uptimeMillis() + ms;
        play(() -> SystemClock.uptimeMillis() >= end);
    }

    /** A fling across the view (dx < 0: to the left), or a press held still (dx 0); x 160 is over the titles. */
    private static void touch(View v, int dx) {
        long t = SystemClock.uptimeMillis();
        // Every gesture starts at x 160, y 20, over the mini player's titles.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 20, 0));
        if (dx == 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // A press is never released; holding it for 200 ms is enough to open the player.
        if (dx == 0) return;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 160 + dx / 2, 20, 0));
        // dx -300 moves from 160 to 10 within 80 ms, fast enough to count as a fling.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 160 + dx, 20, 0));
    }

    private static String title() {
        // Requires a current track; it throws when nothing has been played.
        return MyApplication.currentTrack.getTracknames().getTrackTitle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertIcon(ImageView v, int drawable) {
        // Drawables loaded from the same resource share a constant state while the instances
        // differ, so constant states are compared.
        assertEquals(ContextCompat.getDrawable(v.getContext(), drawable).getConstantState(), v.getDrawable().getConstantState());
    }

    private static Notification notification(Activity a) {
        // The app posts its playback notification under id 1; this returns null once it is
        // cancelled.
        return shadowOf(a.getSystemService(NotificationManager.class)).getNotification(1);
    }

    /** The listens the server has counted for a track. */
    private static int listens(int trackId) {
        // Reads up to 100 tracks from the server in one request and scans them for the given id.
        try (InputStreamReader in = new InputStreamReader(new URL(AppHarness.server.baseUrl() + "tracks?appId=8&size=100").openStream())) {
            for (JsonElement t : new JsonParser().parse(in).getAsJsonArray()) {
                if (t.getAsJsonObject().get("trackUid").getAsInt() == trackId) return t.getAsJsonObject().get("slisten").getAsInt();
            }
        } catch (Exception e) {
            // Any network or parsing failure fails the test at once rather than being retried.
            throw new AssertionError(e);
        }
        // A missing track is a failure, not a count of zero.
        throw new AssertionError("no track " + trackId);
    }
}
