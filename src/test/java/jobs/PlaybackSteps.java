package jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.application.RepeatMode;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.FragmentLogin;
import com.evranix.masterPackage.view.fragment.FragmentMain;
import com.evranix.masterPackage.view.fragment.FragmentPlayer;
import com.evranix.naghamatsudanya.R;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import start.AppHarness;

/** Steps of the playback tests (issue 4). Audio plays in test time (ClockedAudioTrack): time moves only in play(). */
final class PlaybackSteps {
    private PlaybackSteps() {}

    /** Starts the app with a fresh queue, signs in through the Google stand-in and waits for home's track sections. */
    static MainActivity signIn(String who) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "t4");
        System.setProperty("stub.google.id", "t4-" + who);
        System.setProperty("stub.google.name", "T4 " + who);
        System.setProperty("stub.google.email", who + "@example.org");
        // Robolectric keeps the app's statics between tests; a new process starts with none of them.
        MyApplication.playlist = new ArrayList<>();
        MyApplication.currentIndex = 0;
        MyApplication.currentTrack = null;
        MyApplication.playbackStarted = new MutableLiveData<>();
        MyApplication.playbackEnded = new MutableLiveData<>();
        MyApplication.playbackPaused = new MutableLiveData<>();
        MyApplication.Companion.setRepeatMode(RepeatMode.OFF);
        MyApplication.Companion.setShuffleEnabled(false);
        MyApplication.enabled = true;
        MainActivity a = AppHarness.launch();
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentLogin, 30000);
        a.findViewById(R.id.accept_terms_and_condition).performClick();
        a.findViewById(R.id.google_sign).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, started.intent).create().get();
        shadowOf(a).receiveResult(started.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentMain && section(a, "New Releases") != null
                && section(a, "New Releases").getChildCount() == 4, 30000);
        return a;
    }

    /** The track list of home's section with this title. */
    static RecyclerView section(MainActivity a, String title) {
        for (View header : views(a.findViewById(R.id.home_container), R.id.screenNameHeader_textView)) {
            if (!title.equals(((TextView) header).getText().toString())) continue;
            View v = header;
            while (v.findViewById(R.id.tracksRecycler) == null) v = (View) v.getParent();
            return v.findViewById(R.id.tracksRecycler);
        }
        return null;
    }

    /** Taps the play area of a track row and waits until that queue entry plays. */
    static void tapRow(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.play_track).performClick();
        play(() -> playing(row));
    }

    static View openPlayer(MainActivity a) {
        a.navController.navigate(R.id.fragmentPlayer);
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentPlayer, 10000);
        return AppHarness.current(a).requireView();
    }

    static boolean playing(int index) {
        return MyApplication.currentIndex == index && MyApplication.player.getPlaybackState() == Player.STATE_READY
                && MyApplication.player.getPlayWhenReady();
    }

    /** Lets test time run (in 100 ms steps, so the player's thread keeps up) until the condition holds. */
    static void play(BooleanSupplier condition) {
        try {
            AppHarness.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return condition.getAsBoolean();
            }, 60000);
        } catch (AssertionError e) {
            for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                if (t.getKey().getName().startsWith("ExoPlayer")) System.out.println("THREAD " + t.getKey().getName() + " " + t.getKey().getState() + " " + java.util.Arrays.toString(java.util.Arrays.copyOf(t.getValue(), Math.min(12, t.getValue().length))));
            }
            System.out.println("CLOCK " + ClockedAudioTrack.log);
            throw new AssertionError("queue at " + MyApplication.currentIndex + " of " + MyApplication.playlist.size() + ", state "
                    + MyApplication.player.getPlaybackState() + (MyApplication.player.getPlayWhenReady() ? " playing " : " paused ")
                    + (MyApplication.currentTrack == null ? "" : title()) + " isPlaying=" + MyApplication.player.isPlaying()
                    + " supp=" + MyApplication.player.getPlaybackSuppressionReason() + " pos=" + MyApplication.player.getCurrentPosition()
                    + " buf=" + MyApplication.player.getBufferedPosition() + " err=" + MyApplication.player.getPlayerError(), e);
        }
    }

    static void playFor(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        play(() -> SystemClock.uptimeMillis() >= end);
    }

    static String title() {
        return MyApplication.currentTrack.getTracknames().getTrackTitle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shows(ImageView v, int drawable) {
        return v.getDrawable() != null
                && ContextCompat.getDrawable(v.getContext(), drawable).getConstantState().equals(v.getDrawable().getConstantState());
    }

    static Notification notification(Activity a) {
        return shadowOf(a.getSystemService(NotificationManager.class)).getNotification(1);
    }

    /** A horizontal fling across the view (dx < 0: to the left), or a press held still when dx is 0. */
    static void touch(View v, int dx) {
        long t = SystemClock.uptimeMillis();
        // x 160 is over the titles (the like and pause buttons take the right end)
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 20, 0));
        if (dx != 0) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 160 + dx / 2, 20, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 160 + dx, 20, 0));
        } else {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id && root.isShown()) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    static JsonElement http(String path) {
        try (InputStreamReader in = new InputStreamReader(new URL(AppHarness.server.baseUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The listens the server has counted for a track. */
    static int listens(int trackId) {
        for (JsonElement t : http("tracks?appId=8&languageId=1&size=100").getAsJsonArray()) {
            if (t.getAsJsonObject().get("trackUid").getAsInt() == trackId) return t.getAsJsonObject().get("slisten").getAsInt();
        }
        throw new AssertionError("no track " + trackId);
    }
}
