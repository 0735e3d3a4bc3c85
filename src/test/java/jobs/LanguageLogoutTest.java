/*
 * Robolectric tests that drive the app through its UI to check language switching, the terms page
 * and logging out. Each test gets its signed-in account from AccountTest's setup and helpers, taps
 * views by id, and waits with AppHarness.idleUntil for dialogs, fragments or list rows before it
 * asserts. The assertions cover stored preferences, started intents, WebView content, the player
 * statics in MyApplication and posted notifications. The server starts once for the class, and the
 * JVM default locale is captured per test instance and restored after each test.
 */
package jobs;

import static jobs.AccountTest.dialog;
import static jobs.AccountTest.openMyAccount;
import static jobs.AccountTest.showing;
import static jobs.AccountTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import app.browse.TrackSectionAdapter;
import app.playlist.ChangeLanguageDialog;
import app.playlist.LogoutConfirmDialog;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.FragmentLogin;
import com.evranix.masterPackage.view.fragment.FragmentMain;
import com.evranix.masterPackage.view.fragment.WebBiew;
import com.evranix.naghamatsudanya.R;
import com.google.android.exoplayer2.Player;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.AppHarness;

/** Issue 6: changing the language, the terms page and logging out (from the program's start). */
@RunWith(RobolectricTestRunner.class)
public class LanguageLogoutTest {
    /**
     * Read when the test instance is built, before the test body runs, so restoreLocale can put
     * this default back and a locale changed during a test does not carry into later tests in the
     * same JVM.
     */
    private final Locale locale = Locale.getDefault();

    @BeforeClass
    public static void server() throws Exception {
        // Static and run once for the class, before any test instance exists.
        AppHarness.startServer();
    }

    @Before
    public void account() {
        // JUnit does not run another class's lifecycle methods, so AccountTest's per-test setup is
        // called directly on a throwaway instance.
        new AccountTest().account();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void chosenLanguageIsStoredAndTheAppRestartsInIt() {
        MainActivity a = openMyAccount(AccountTest.signInWithGoogle());
        tap(AppHarness.current(a).requireView(), R.id.language);
        // The dialog is attached by the fragment manager after the tap returns, so the test polls
        // for it before reading its view.
        AppHarness.idleUntil(() -> dialog(a.getSupportFragmentManager(), ChangeLanguageDialog.class) != null, 10000);
        View chooser = dialog(a.getSupportFragmentManager(), ChangeLanguageDialog.class).requireView();
        RecyclerView rows = chooser.findViewById(R.id.language_rec);
        // The list must show exactly two language rows. Position 1, the second row, is the one the
        // assertions below expect to store "ar".
        AppHarness.idleUntil(() -> rows.getChildCount() == 2, 10000);
        tap(rows.findViewHolderForAdapterPosition(1).itemView, R.id.select_lay);
        tap(chooser, R.id.change);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        // The choice must be saved under both preference keys.
        assertEquals("ar", prefs.getString("Locale.Helper.Selected.Language", null));
        assertEquals("ar", prefs.getString("AppDefaultLanguage", null));
        // Robolectric records started activities without launching them. The test reads the
        // restart intent from the application's shadow and builds the new MainActivity from it.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity b = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The new activity must resolve resources in Arabic and lay out right to left.
        assertEquals("ar", b.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, b.getWindow().getDecorView().getLayoutDirection());
        showing(b, FragmentMain.class);
        // The account screen of the restarted activity must show the language's label written in
        // Arabic.
        assertTrue(AppHarness.texts(AppHarness.current(openMyAccount(b)).requireView()).contains("العربية"));
    }

    @Test
    public void termsOpenFromLoginAndFromMyAccount() throws Exception {
        // The expected terms come from the server's own stores/config answer: the
        // termsAndConditions string of the first appculture element. The assertion therefore
        // follows the server data rather than a copy in the test.
        String terms;
        try (InputStreamReader in = new InputStreamReader(
                new URL(AppHarness.server.baseUrl() + "stores/config").openStream(), StandardCharsets.UTF_8)) {
            terms = new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("appculture").get(0)
                    .getAsJsonObject().get("termsAndConditions").getAsString();
        }
        // Launched without signing in, so the login screen, which has its own terms link, shows
        // first.
        MainActivity a = AppHarness.launch();
        showing(a, FragmentLogin.class);
        tap(AppHarness.current(a).requireView(), R.id.open_terms_and_condition);
        showing(a, WebBiew.class);
        WebView page = AppHarness.current(a).requireView().findViewById(R.id.webview);
        // Robolectric's WebView shadow records the last loadData call. The page must be loaded
        // from the terms text as data, not from a URL.
        assertEquals(terms, shadowOf(page).getLastLoadData().data);
        // Back returns to the login screen, so the same activity can sign in and reach the terms a
        // second way.
        a.getOnBackPressedDispatcher().onBackPressed();
        openMyAccount(AccountTest.signIn(a));
        tap(AppHarness.current(a).requireView(), R.id.terms);
        showing(a, WebBiew.class);
        page = AppHarness.current(a).requireView().findViewById(R.id.webview);
        assertEquals(terms, shadowOf(page).getLastLoadData().data);
    }

    /** Audio plays in test time (as in PlaybackTest), which runs while the test waits for the track and stops while it looks. */
    @Test
    @Config(shadows = PlaybackTest.ClockedAudioTrack.class)
    public void logOutClearsUserAccountsPlayerAndShowsLogin() {
        MainActivity a = AccountTest.signInWithGoogle();
        NotificationManager notifications = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // trackRows returns null until the home track section has laid out at least one row, so
        // polling it waits for the data to load.
        AppHarness.idleUntil(() -> trackRows(a.findViewById(R.id.home_container)) != null, 20000);
        trackRows(a.findViewById(R.id.home_container)).getChildAt(0).findViewById(R.id.play_track).performClick();
        // PlaybackTest.play advances the audio until the player is ready and a notification is
        // posted. Logout then has a live player and a notification to clear.
        PlaybackTest.play(() -> MyApplication.player.getPlaybackState() == Player.STATE_READY
                && !shadowOf(notifications).getAllNotifications().isEmpty());
        tap(AppHarness.current(openMyAccount(a)).requireView(), R.id.log_out);
        AppHarness.idleUntil(() -> dialog(a.getSupportFragmentManager(), LogoutConfirmDialog.class) != null, 10000);
        // The first log_out tap only opens the confirm dialog. This tap on the dialog's own
        // log_out button confirms it.
        tap(dialog(a.getSupportFragmentManager(), LogoutConfirmDialog.class).requireView(), R.id.log_out);
        showing(a, FragmentLogin.class);
        // Logout must clear each piece of session state: the saved user, the player (back to
        // idle), the queue, the current track, the notifications, the mini player and the drawer's
        // user name.
        assertNull(AccountTest.savedUser());
        assertEquals(Player.STATE_IDLE, MyApplication.player.getPlaybackState());
        assertTrue(MyApplication.playlist.isEmpty());
        assertNull(MyApplication.currentTrack);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(View.GONE, a.findViewById(R.id.audio_view).getVisibility());
        assertEquals("", ((android.widget.TextView) a.findViewById(R.id.username)).getText().toString());
    }

    /** The home screen's track section, once its rows are laid out. */
    private static RecyclerView trackRows(View view) {
        // The search is depth first. A RecyclerView backed by TrackSectionAdapter is returned only
        // once it has children; while it is empty the method returns null and does not search
        // inside it.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof TrackSectionAdapter) {
            return ((RecyclerView) view).getChildCount() > 0 ? (RecyclerView) view : null;
        }
        // The loop condition doubles as the ViewGroup check, so a leaf view skips the loop and
        // yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = trackRows(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
