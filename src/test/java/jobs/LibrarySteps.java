/*
 * Shared static steps for the library tests: signing in a fresh user, reaching screens and
 * dialogs, finding views in the tree, and calling the server over HTTP to seed or read its state.
 * signIn has to run first in each test. It resets MyApplication's statics, fixes the device id and
 * the Google id from a caller-chosen name, and stores the server's id for that user in the static
 * user field. setLike, createPlaylist and the list readers all build their requests from that
 * field. Waits go through AppHarness.idleUntil so the UI's asynchronous work settles before
 * assertions. outage swaps what answers on the server's port and returns the undo.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import app.playlist.NoInternetDialog;
import app.playlist.TrackOptionsDialog;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.FragmentLogin;
import com.evranix.masterPackage.view.fragment.FragmentMain;
import com.evranix.naghamatsudanya.R;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import start.AppHarness;

/** Steps of the issue-5 tests: sign-in, finding views and dialogs, the stub server's own HTTP answers. */
final class LibrarySteps {
    /** The signed-in user's id, as the server knows the Google account. */
    static String user;

    /** Launches the app and signs in with the Google stand-in as a user of its own; returns on the home screen. */
    static MainActivity signIn(String who) throws Exception {
        // Robolectric keeps statics between tests; a new process has no queue and no player events.
        MyApplication.playlist = new ArrayList<>();
        // Clears the rest of the shared player state in the same way, so LiveData observers from
        // an earlier test's activity do not receive this test's events.
        MyApplication.currentTrack = null;
        MyApplication.playbackStarted = new MutableLiveData<>();
        MyApplication.playbackEnded = new MutableLiveData<>();
        MyApplication.playbackPaused = new MutableLiveData<>();
        AppHarness.startServer();
        // Gives the app the same ANDROID_ID on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "t5");
        // Each caller gets its own Google id and name. For example, signIn("likes") uses id
        // t5-likes and name "T5 likes", so tests do not share likes or playlists on the server.
        System.setProperty("stub.google.id", "t5-" + who);
        System.setProperty("stub.google.name", "T5 " + who);
        MainActivity a = AppHarness.launch();
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentLogin, 30000);
        View login = AppHarness.current(a).requireView();
        // The terms box is ticked first, then the Google button, which starts the sign-in activity
        // for a result.
        login.findViewById(R.id.accept_terms_and_condition).performClick();
        login.findViewById(R.id.google_sign).performClick();
        // Robolectric only records the started activity. The test builds SignInHubActivity from
        // the recorded intent and creates it so it sets a result. It then hands that result code
        // and intent back to the main activity through receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, started.intent).create().get();
        shadowOf(a).receiveResult(started.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // Waiting for the Sunrise row, not only for FragmentMain, makes sure the home screen's
        // data has loaded before the test goes on.
        AppHarness.idleUntil(() -> AppHarness.current(a) instanceof FragmentMain && row(a.getWindow().getDecorView(), "Sunrise") != null, 30000);
        // Posts the same googleId the sign-in used and keeps the userId from the answer for the
        // direct server calls below.
        user = http("POST", "users/social", "{\"googleId\":\"t5-" + who + "\"}").getAsJsonObject().get("userId").getAsString();
        return a;
    }

    /** Drawer → My account → entry. */
    static <T extends Fragment> T openFromAccount(MainActivity a, int entry, Class<T> screen) {
        a.findViewById(R.id.myAccount).performClick();
        // Both the fragment's view and the entry must exist. Right after the click, the current
        // fragment may still lack a view or may not contain the entry yet.
        AppHarness.idleUntil(() -> AppHarness.current(a).getView() != null && AppHarness.current(a).getView().findViewById(entry) != null, 10000);
        AppHarness.current(a).requireView().findViewById(entry).performClick();
        AppHarness.idleUntil(() -> screen.isInstance(AppHarness.current(a)), 10000);
        return screen.cast(AppHarness.current(a));
    }

    static <T extends Fragment> T await(MainActivity a, Class<T> type) {
        // Dialogs and fragments attach after the triggering click, so the test polls find until a
        // match appears.
        AppHarness.idleUntil(() -> find(a.getSupportFragmentManager(), type) != null, 10000);
        return find(a.getSupportFragmentManager(), type);
    }

    /**
     * Depth first over the manager's fragments, checking each fragment before its children. A
     * match must be added, not being removed, and must have a view, so a dialog that is being
     * dismissed is not returned. Child managers of fragments that are not added are not searched.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving() && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Re-creates the activity, as turning the device does; returns the new one once its screen shows again. */
    static MainActivity recreate(MainActivity a) {
        // recreate replaces the activity instance. The wait holds until MyApplication.activity
        // points at a different activity whose current fragment has a view again.
        a.recreate();
        AppHarness.idleUntil(() -> MyApplication.activity != a && AppHarness.current((MainActivity) MyApplication.activity) != null
                && AppHarness.current((MainActivity) MyApplication.activity).getView() != null, 10000);
        return (MainActivity) MyApplication.activity;
    }

    /**
     * Pre-order walk that includes the root. isShown is false when the view or any ancestor is
     * hidden, so rows inside hidden containers are left out.
     */
    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id && root.isShown()) out.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /**
     * Returns the first play_track view, in tree order, whose song_name child reads exactly the
     * given title, or null. Each play_track view is taken to contain a song_name TextView.
     */
    static View row(View root, String title) {
        for (View v : views(root, R.id.play_track)) {
            if (title.equals(((TextView) v.findViewById(R.id.song_name)).getText().toString())) return v;
        }
        return null;
    }

    /** Opens the options of the track row titled so; returns the option's view. */
    static View trackOption(MainActivity a, View root, String title, int option) {
        AppHarness.idleUntil(() -> row(root, title) != null, 10000);
        row(root, title).findViewById(R.id.more_song_option).performClick();
        // The option view is taken from the options dialog once that dialog has a view.
        return await(a, TrackOptionsDialog.class).requireView().findViewById(option);
    }

    static void tapForToast(View v, int text) {
        // Clearing the recorded toasts first means a toast from an earlier step cannot satisfy
        // this wait.
        ShadowToast.reset();
        v.performClick();
        String want = RuntimeEnvironment.getApplication().getString(text);
        AppHarness.idleUntil(() -> want.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    static void assertIcon(ImageView v, int drawable) {
        // getDrawable returns a new Drawable on each call. Comparing constant states checks that
        // both come from the same resource.
        assertEquals(ContextCompat.getDrawable(v.getContext(), drawable).getConstantState(), v.getDrawable().getConstantState());
    }

    static NoInternetDialog errorDialog(MainActivity a, int message) {
        NoInternetDialog dialog = await(a, NoInternetDialog.class);
        // The dialog's message must match the string resource, which tells a connection failure
        // apart from an error answer.
        assertEquals(a.getString(message), text(dialog.requireView(), R.id.message));
        return dialog;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static JsonElement http(String method, String path, String body) throws Exception {
        // No response code is checked. For a 4xx or 5xx answer, getInputStream throws an
        // IOException and the calling test fails.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHarness.server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            // setDoOutput must be set before the body is written. The request is sent at the
            // latest when the input stream is read.
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        }
    }

    /** Likes (type 1) or follows (type 3) as the user. */
    static void setLike(int type, int id) throws Exception {
        // For example, setLike(1, 7) posts itemID 7 with itemTypeID 1 and isLike true for the
        // current user.
        http("POST", "users/likes", "{\"userID\":\"" + user + "\",\"itemID\":" + id + ",\"itemTypeID\":" + type + ",\"isLike\":true}");
    }

    static int createPlaylist(String name, int trackId) throws Exception {
        // Returns the playlistUid of the first element in the answer's playlist array.
        return http("POST", "playlists/create", "{\"userId\":\"" + user + "\",\"playlistName\":\"" + name + "\",\"TrackUid\":" + trackId + "}")
                .getAsJsonObject().getAsJsonArray("playlist").get(0).getAsJsonObject().get("playlistUid").getAsInt();
    }

    /**
     * Every listing uses the same query. For example, users/likedTracks becomes
     * users/likedTracks?appId=8&size=100&userId= followed by the user id, and each object of the
     * returned array is mapped by item.
     */
    private static List<String> list(String path, Function<JsonObject, String> item) throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonElement e : http("GET", path + "?appId=8&size=100&userId=" + user, null).getAsJsonArray()) out.add(item.apply(e.getAsJsonObject()));
        return out;
    }

    static List<String> likedTracks() throws Exception {
        return list("users/likedTracks", e -> e.get("trackUid").getAsString());
    }

    /** "title: track ids" */
    static List<String> playlists() throws Exception {
        // tracks is added as a JsonElement, so its compact JSON text is used. A playlist holding
        // tracks 7 and 10 reads "Mine: [7,10]".
        return list("playlists/user", e -> e.getAsJsonObject("playlistnames").get("title").getAsString() + ": " + e.get("tracks"));
    }

    /** Takes the stub server off its port (123), or answers 404 there (124); returns what puts it back, state kept. */
    static Runnable outage(boolean answer404) throws Exception {
        // The port comes from the base URL, so the substitute server and the restored one use the
        // address the app already calls.
        int port = new URL(AppHarness.server.baseUrl()).getPort();
        AppHarness.server.stop();
        // With answer404 false nothing takes the port, so the app's connections fail. With true, a
        // bare server answers every path with 404 and no body, length -1.
        HttpServer bare = answer404 ? HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0) : null;
        if (bare != null) {
            bare.createContext("/", ex -> { ex.sendResponseHeaders(404, -1); ex.close(); });
            bare.start();
        }
        return () -> {
            try {
                if (bare != null) bare.stop(0);
                AppHarness.server.listen(port);
            } catch (Exception e) {
                // A Runnable cannot throw checked exceptions, so a failure to stop or rebind fails
                // the test as an AssertionError.
                throw new AssertionError(e);
            }
        };
    }
}
