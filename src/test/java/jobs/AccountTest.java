/*
 * Robolectric tests that launch the app, sign in through Google or Facebook and then drive the
 * account screen and its edit form. They check what the form shows, what a save writes to the
 * saved user (JSON under "userObject" in the default SharedPreferences), and how the form reacts
 * to invalid input, an unreachable server and the Arabic language. One StubServer is started for
 * the whole class, and each test first resets the app's static playback state and the system
 * properties that set the API base URL and the sign-in account. The package-visible static helpers
 * at the end can be reused by other tests in jobs.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;
import app.playlist.EmailInputDialog;
import app.playlist.NoInternetDialog;
import com.evranix.masterPackage.application.MyApplication;
import com.evranix.masterPackage.models.SocialLoginObject;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.FragmentEditAccountDetails;
import com.evranix.masterPackage.view.fragment.FragmentLogin;
import com.evranix.masterPackage.view.fragment.FragmentMain;
import com.evranix.masterPackage.view.fragment.FragmentMyAccount;
import com.evranix.masterPackage.view.fragment.FragmentMyArtist;
import com.evranix.masterPackage.view.fragment.FragmentMyPlayList;
import com.evranix.masterPackage.view.fragment.MyFavoriteSong;
import com.evranix.naghamatsudanya.R;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.AppHarness;
import stubserver.StubServer;

/** Issue 6: my account and editing the account (jobs from the program's start, signed in through the stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * JUnit builds a new instance for each test, so this holds the default locale as it was before
     * that test; restoreLocale puts it back in case the app changed it.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * Runs once per class; every test then reads AppHarness.server for its base URL unless it
     * points the app at its own server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @Before
    public void account() {
        // Robolectric keeps the app's statics between tests: start as a fresh process would.
        MyApplication.playbackStarted = new MutableLiveData<>();
        MyApplication.playbackEnded = new MutableLiveData<>();
        MyApplication.currentTrack = null;
        MyApplication.playlist = new ArrayList<>();
        // Sends the app's requests to the shared server; editAccountSaveWithServerDownOffersRetry
        // overrides this with a server it can stop.
        System.setProperty("api.base.url", AppHarness.server.baseUrl());
        // The account the Google sign-in returns; the tests expect its two-word name to be split
        // into first and second name on the edit form.
        System.setProperty("stub.google.id", "g-77");
        System.setProperty("stub.google.name", "Sara Ahmed");
        System.setProperty("stub.google.email", "sara@example.com");
        // The photo URL points at the shared server so the account screen's picture can actually
        // load.
        System.setProperty("stub.google.photo", AppHarness.server.baseUrl() + "media/images/artist-1.png");
        // Cleared so a Facebook id set by an earlier test does not carry over.
        System.clearProperty("stub.facebook.id");
        // A fixed ANDROID_ID, so any read of the device id during the tests gets the same value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void myAccountShowsTheUserAndOpensItsRows() {
        MainActivity a = openMyAccount(signInWithGoogle());
        View screen = AppHarness.current(a).requireView();
        // The account screen must show the name, the email and the language label "English".
        assertTrue(AppHarness.texts(screen).containsAll(java.util.List.of("Sara Ahmed", "sara@example.com", "English")));
        ImageView picture = screen.findViewById(R.id.user_image);
        // The picture loads asynchronously, so wait up to 10 seconds for a drawable.
        AppHarness.idleUntil(() -> picture.getDrawable() != null, 10000);
        // Parallel arrays: tapping rows[i] must open screens[i], and back must return to the
        // account screen before the next row is tried.
        int[] rows = {R.id.myPlayList, R.id.my_favorite_songs, R.id.myartist, R.id.edit_account_details};
        Class<?>[] screens = {FragmentMyPlayList.class, MyFavoriteSong.class, FragmentMyArtist.class,
                FragmentEditAccountDetails.class};
        for (int i = 0; i < rows.length; i++) {
            // The current fragment's view is looked up on each pass, because the account screen
            // shown after back may be a new view.
            tap(AppHarness.current(a).requireView(), rows[i]);
            showing(a, screens[i]);
            a.getOnBackPressedDispatcher().onBackPressed();
            showing(a, FragmentMyAccount.class);
        }
    }

    @Test
    public void editAccountSavesTheChangedDetails() {
        MainActivity a = openEdit(signInWithGoogle());
        View edit = AppHarness.current(a).requireView();
        // The single sign-in name arrives split on its space into the first and second name
        // fields.
        assertEquals("Sara", text(edit, R.id.first_name));
        assertEquals("Ahmed", text(edit, R.id.second_name));
        assertEquals("sara@example.com", text(edit, R.id.emailEditText));
        pickBirthDate(edit);
        assertEquals("1990/5/12", text(edit, R.id.dob));
        ((Spinner) edit.findViewById(R.id.gender_spinner)).setSelection(2);
        // Advances the main looper by 100 ms so the spinner's selection callback runs before the
        // save reads it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ((EditText) edit.findViewById(R.id.first_name)).setText("Layla");
        ((EditText) edit.findViewById(R.id.emailEditText)).setText("layla@example.com");
        tap(edit, R.id.save_changes);
        // The user_updated toast marks the end of the save, so the saved preferences are read only
        // after it.
        AppHarness.idleUntil(() -> a.getString(R.string.user_updated).equals(ShadowToast.getTextOfLatestToast()), 10000);
        SocialLoginObject saved = savedUser();
        // The saved name is the first and second name joined by one space.
        assertEquals("Layla Ahmed", saved.getName());
        assertEquals("layla@example.com", saved.getSocialEmail());
        // The same date is stored dash-separated, "1990-5-12", although the form shows it with
        // slashes.
        assertEquals("1990-5-12", saved.getBirthDate());
        assertEquals("female", saved.getGender());
        assertEquals("Layla Ahmed", text(edit, R.id.user_id));
        // The drawer header's username, found through the window's decor view, updates too.
        assertEquals("Layla Ahmed", text(a.getWindow().getDecorView(), R.id.username));
        tap(edit, R.id.cancel);
        showing(a, FragmentMyAccount.class);
        // Back on the account screen, the changed email is shown.
        assertTrue(AppHarness.texts(AppHarness.current(a).requireView()).contains("layla@example.com"));
    }

    @Test
    public void editAccountRefusesABadNameOrEmail() {
        MainActivity a = openEdit(signInWithGoogle());
        View edit = AppHarness.current(a).requireView();
        ((EditText) edit.findViewById(R.id.first_name)).setText("A1");
        ((EditText) edit.findViewById(R.id.emailEditText)).setText("sara@");
        tap(edit, R.id.save_changes);
        // Both fields get their error in one tap, while the untouched second name gets none.
        assertEquals(a.getString(R.string.notvalidname), ((EditText) edit.findViewById(R.id.first_name)).getError());
        assertNull(((EditText) edit.findViewById(R.id.second_name)).getError());
        assertEquals(a.getString(R.string.emailnotvalied), ((TextView) edit.findViewById(R.id.emailEditText)).getError());
        // No toast and an unchanged saved name show that nothing was sent or stored.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Sara Ahmed", savedUser().getName());
    }

    @Test
    public void oneWordUserWithoutEmailOrBirthDateEditsTheAccount() {
        // A Facebook account with a one-word name and no email.
        System.setProperty("stub.facebook.id", "fb-5");
        System.setProperty("stub.facebook.name", "Ali");
        System.clearProperty("stub.facebook.email");
        MainActivity a = AppHarness.launch();
        showing(a, FragmentLogin.class);
        View login = AppHarness.current(a).requireView();
        tap(login, R.id.accept_terms_and_condition);
        tap(login, R.id.fb_sign);
        // With no email from the sign-in, the app asks for one in an EmailInputDialog on the
        // current fragment's child manager; wait until its view exists.
        AppHarness.idleUntil(() -> dialog(AppHarness.current(a).getChildFragmentManager(), EmailInputDialog.class) != null, 10000);
        View ask = dialog(AppHarness.current(a).getChildFragmentManager(), EmailInputDialog.class).requireView();
        ((EditText) ask.findViewById(R.id.email)).setText("ali@example.com");
        tap(ask, R.id.ok);
        showing(a, FragmentMain.class);
        View edit = AppHarness.current(openEdit(a)).requireView();
        assertEquals("Ali", text(edit, R.id.first_name));
        // A one-word name leaves the second name empty, and with no birth date the date field is
        // empty.
        assertEquals("", text(edit, R.id.second_name));
        assertEquals("", text(edit, R.id.dob));
        ((EditText) edit.findViewById(R.id.second_name)).setText("Omer");
        tap(edit, R.id.save_changes);
        // Saving with the added second name stores "first second".
        AppHarness.idleUntil(() -> "Ali Omer".equals(savedUser().getName()), 10000);
        // No date was picked, so the saved birth date stays null rather than an empty string.
        assertNull(savedUser().getBirthDate());
        assertEquals("ali@example.com", savedUser().getSocialEmail());
    }

    @Test
    public void editAccountSaveWithServerDownOffersRetry() throws Exception {
        // Port 0 picks a free port, giving this test a server it can stop without touching the
        // shared one.
        StubServer own = StubServer.start(0);
        System.setProperty("api.base.url", own.baseUrl());
        // The port is kept so the server can listen again at the exact address the app was given.
        int port = new java.net.URL(own.baseUrl()).getPort();
        MainActivity a = openEdit(signInWithGoogle());
        View edit = AppHarness.current(a).requireView();
        // Stopped only after sign-in and opening the form, so only the save request fails.
        own.stop();
        try {
            ((EditText) edit.findViewById(R.id.second_name)).setText("Hassan");
            tap(edit, R.id.save_changes);
            AppHarness.idleUntil(() -> dialog(a.getSupportFragmentManager(), NoInternetDialog.class) != null, 10000);
            View retry = dialog(a.getSupportFragmentManager(), NoInternetDialog.class).requireView();
            // An unreachable server is reported with the server_not_found message.
            assertEquals(a.getString(R.string.server_not_found), text(retry, R.id.message));
            // The failed save must not have changed the stored user.
            assertEquals("Sara Ahmed", savedUser().getName());
            // Listening again before the retry tap lets the repeated save succeed and store the
            // new second name.
            own.listen(port);
            tap(retry, R.id.retry);
            AppHarness.idleUntil(() -> "Sara Hassan".equals(savedUser().getName()), 10000);
        } finally {
            // Stopped again whether the test passed or failed.
            own.stop();
        }
    }

    @Test
    public void arabicShowsTheSavedBirthDateDayFirst() {
        // Both language keys are set before launch, so the app starts in Arabic.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("AppDefaultLanguage", "ar").putString("Locale.Helper.Selected.Language", "ar").commit();
        MainActivity a = openEdit(signInWithGoogle());
        View edit = AppHarness.current(a).requireView();
        pickBirthDate(edit);
        tap(edit, R.id.save_changes);
        AppHarness.idleUntil(() -> "1990-5-12".equals(savedUser().getBirthDate()), 10000);
        // The saved date keeps its year-first dashed form, while in Arabic the field shows the day
        // first.
        assertEquals("12/5/1990", text(edit, R.id.dob));
    }

    // ---- the app's own ways there ----

    private static void pickBirthDate(View edit) {
        // The birth-date row opens a DatePickerDialog, taken as the latest dialog Robolectric has
        // seen.
        tap(edit, R.id.doflin);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: month 4 is May, which shows as 5 in "1990/5/12".
        picker.updateDate(1990, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work so the date listener fills the field before the caller reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Login screen → terms accepted → Google sign-in (the stand-in's sign-in screen answers) → main screen. */
    static MainActivity signInWithGoogle() {
        return signIn(AppHarness.launch());
    }

    static MainActivity signIn(MainActivity a) {
        showing(a, FragmentLogin.class);
        View login = AppHarness.current(a).requireView();
        tap(login, R.id.accept_terms_and_condition);
        tap(login, R.id.google_sign);
        // Google sign-in starts an activity for result; the test builds that activity from the
        // same intent and hands its result code and intent back to MainActivity, as a real return
        // would.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, asked.intent).setup().get();
        shadowOf(a).receiveResult(asked.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // A successful sign-in ends on the main screen.
        showing(a, FragmentMain.class);
        return a;
    }

    /** The drawer's "my account" row. */
    static MainActivity openMyAccount(MainActivity a) {
        // The "my account" row lives in the drawer, so it is found from the window's decor view.
        tap(a.getWindow().getDecorView(), R.id.myAccount);
        showing(a, FragmentMyAccount.class);
        return a;
    }

    static MainActivity openEdit(MainActivity a) {
        tap(openMyAccount(a).getWindow().getDecorView(), R.id.edit_account_details);
        showing(a, FragmentEditAccountDetails.class);
        return a;
    }

    static void showing(MainActivity a, Class<?> screen) {
        try {
            // Waits up to 20 seconds until the current fragment is of the given class and has a
            // view.
            AppHarness.idleUntil(() -> screen.isInstance(AppHarness.current(a)) && AppHarness.current(a).getView() != null, 20000);
        } catch (AssertionError e) {
            // On timeout, names the screen that was expected and the one actually shown.
            throw new AssertionError("waiting for " + screen.getSimpleName() + ", showing " + AppHarness.current(a), e);
        }
    }

    static void tap(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        // performClick returns true only when a click listener handled it; the idle then runs
        // whatever that click posted.
        assertTrue(view.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first fragment of the type whose view exists, or null, so callers can poll it
     * with idleUntil until a dialog appears.
     */
    static <T extends Fragment> T dialog(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    static SocialLoginObject savedUser() {
        String json = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("userObject", null);
        // Null when no user has been saved yet.
        return json == null ? null : new Gson().fromJson(json, SocialLoginObject.class);
    }
}
