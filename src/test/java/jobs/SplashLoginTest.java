/*
 * Launches MainActivity under Robolectric against the stub HTTP server and follows the splash
 * requests (store config, then languages, then section groups) to the login screen or, with a
 * saved user, to the main screen. It then covers the terms check, Google and Facebook sign-in, and
 * the error dialogs. Each test reads what the server received through gate.sent, via count and
 * last, and can make one path fail with gate.fail. The helpers wait by running the main looper:
 * reach waits for the navigation host's current fragment, and errorDialog waits for a
 * NoInternetDialog found by shown.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;
import androidx.fragment.app.*;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import app.domain.usecase.SocialLoginCallback;
import app.domain.usecase.SocialLoginRepository;
import app.playlist.*;
import app.ui.viewmodel.LoginViewModel;
import com.evranix.masterPackage.models.LanguageModel;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.*;
import com.evranix.naghamatsudanya.R;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.*;
import java.io.IOException;
import java.io.InputStream;
import java.net.*;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import start.AppHarness;
import ui.home.sections.ApiConfig;
import ui.home.sections.ApiConstants;

/** Issue 7: the splash chain and the login screen, from MainActivity's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {
    static Gate gate;

    @Before
    public void setUp() throws Exception {
        // A new gate for each test, so requests and failures recorded in one test are not seen by
        // the next through the static field.
        gate = Gate.open();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "t7");
        // The user id is static in ApiConstants and a sign-in sets it, so it is emptied before
        // each launch; the Google test compares it to the stored user after login.
        ApiConstants.setUserId("");
        // The Google and Facebook tests later find these values in the users/social request body.
        System.setProperty("stub.google.id", "g-t7");
        System.setProperty("stub.google.name", "Gina Google");
        System.setProperty("stub.google.email", "gina@example.com");
        System.setProperty("stub.facebook.id", "fb-t7");
        System.setProperty("stub.facebook.name", "Farid Book");
        // No Facebook e-mail is the case where the app shows EmailInputDialog.
        System.clearProperty("stub.facebook.email");
    }

    static long count(String prefix) {
        // Copies sent before filtering so the stream works on a fixed list while the server may
        // still be adding entries; prefix matching means "GET sections/groups" counts every groups
        // request, whatever its query.
        return new ArrayList<>(gate.sent).stream().filter(s -> s.startsWith(prefix)).count();
    }

    static String last(String prefix) {
        // reduce keeps the latest match; with no match it gives an empty string, so a following
        // contains check fails as a plain assertion.
        return new ArrayList<>(gate.sent).stream().filter(s -> s.startsWith(prefix)).reduce((a, b) -> b).orElse("");
    }

    static JsonElement stub(String pathAndQuery) throws Exception {
        // Asks the stub server directly, outside the app; in the first test it runs only after
        // gate.sent has been compared exactly, so it cannot affect that check.
        try (InputStream in = new URL(AppHarness.server.baseUrl() + pathAndQuery).openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    static <T extends Fragment> T reach(MainActivity activity, Class<T> screen) {
        // idleUntil throws an AssertionError on timeout, so the cast only runs once the type
        // matches.
        AppHarness.idleUntil(() -> screen.isInstance(AppHarness.current(activity)), 30000);
        return screen.cast(AppHarness.current(activity));
    }

    /** The shown fragments (dialogs) of a type, in the activity's and all fragments' managers. */
    static <T extends Fragment> List<T> shown(MainActivity activity, Class<T> type) {
        return shown(activity.getSupportFragmentManager(), type, new ArrayList<>());
    }

    private static <T extends Fragment> List<T> shown(FragmentManager fm, Class<T> type, List<T> found) {
        // Depth first, in each manager's getFragments order; a fragment that is not added is
        // skipped together with its children.
        for (Fragment f : fm.getFragments()) {
            if (f.isAdded() && type.isInstance(f)) found.add(type.cast(f));
            if (f.isAdded()) shown(f.getChildFragmentManager(), type, found);
        }
        return found;
    }

    /** Waits for a NoInternetDialog, checks its message (null: the layout's own) and returns it. */
    static NoInternetDialog errorDialog(MainActivity activity, Integer message) {
        AppHarness.idleUntil(() -> !shown(activity, NoInternetDialog.class).isEmpty(), 20000);
        NoInternetDialog dialog = shown(activity, NoInternetDialog.class).get(0);
        if (message != null) assertEquals(activity.getString(message), text(dialog.requireView().findViewById(R.id.message)));
        return dialog;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void retry(NoInternetDialog dialog) {
        dialog.requireView().findViewById(R.id.retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Fragment screen, int id) {
        screen.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Accepts the terms and signs in with the Google stand-in. */
    static void signInWithGoogle(MainActivity activity) {
        FragmentLogin login = reach(activity, FragmentLogin.class);
        click(login, R.id.accept_terms_and_condition);
        click(login, R.id.google_sign);
        // Robolectric records the sign-in intent instead of starting it; here it is run as a real
        // SignInHubActivity, and its result code and intent are fed back through receiveResult,
        // which calls the activity's onActivityResult.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        shadowOf(activity).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
    }

    static List<String> selectedLanguages() {
        return ApiConfig.INSTANCE.getLanguages().stream().filter(LanguageModel::getSelected).map(LanguageModel::getPrefix)
                .collect(Collectors.toList());
    }

    static String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
    }

    /** Splash: config, then languages (system "en" picked and stored), then groups; no saved user → login. */
    @Test
    public void splashLoadsConfigLanguagesAndGroupsThenLogin() throws Exception {
        MainActivity activity = AppHarness.launch();
        reach(activity, FragmentLogin.class);
        // Exact list and order: languages is asked only after config, and groups only after
        // languages, with no other request before login; the groups query is compared in full,
        // storeId and languageId included.
        assertEquals(List.of("GET stores/config?appId=8 ", "GET languages?appId=8 ",
                "GET sections/groups?appId=8&parentId=0&storeId=144&languageId=1 "), gate.sent);
        // The config answer's API URL must be the stub server's own base URL.
        assertEquals(AppHarness.server.baseUrl(), ApiConfig.INSTANCE.getStoreConfig().getApiURL());
        assertEquals("en", pref("AppDefaultLanguage"));
        assertEquals("en", pref("Locale.Helper.Selected.Language"));
        assertEquals(List.of("EN"), selectedLanguages());
        assertEquals(stub("sections/groups").getAsJsonArray().size(), ApiConfig.INSTANCE.getSectionGroups().size());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    /** A saved user and saved language "ar": groups asked in Arabic, the user id restored, main shown. */
    @Test
    public void savedUserAndLanguageGoStraightToMain() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("AppDefaultLanguage", "ar")
                .putString("userObject", "{\"userId\":\"42\",\"name\":\"Saved Sam\"}").commit();
        MainActivity activity = AppHarness.launch();
        reach(activity, FragmentMain.class);
        assertTrue(last("GET sections/groups").contains("languageId=2"));
        assertEquals("ar", pref("Locale.Helper.Selected.Language"));
        assertEquals(List.of("AR"), selectedLanguages());
        assertEquals("Saved Sam", text(activity.findViewById(R.id.username)));
        // The byRole request comes after main is shown, so the test waits for it before checking
        // that it carries the restored user id.
        AppHarness.idleUntil(() -> count("GET sections/byRole") > 0, 20000);
        assertTrue(last("GET sections/byRole").contains("userId=42"));
    }

    /** Server error (124), no network and no server (123): the dialog's retry repeats the failed step only. */
    @Test
    public void splashErrorsRetryOnlyTheFailedStep() {
        // Only stores/config answers with this code; the first dialog shows something_go_wrong.
        gate.fail("stores/config", 124);
        MainActivity activity = AppHarness.launch();
        NoInternetDialog dialog = errorDialog(activity, R.string.something_go_wrong);
        // Clears the failure but takes the network away, so the retry below is expected to end in
        // the no-network dialog, whose text is the layout's own (null skips the text check).
        gate.fail(null, 0);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        retry(dialog);
        dialog = errorDialog(activity, null);
        // That retry made one more config request, and the chain did not go on to languages.
        assertEquals(2, count("GET stores/config"));
        assertEquals(0, count("GET languages"));
        ShadowConnectivityManager.reset();
        gate.fail("sections/groups", 123);
        retry(dialog);
        dialog = errorDialog(activity, R.string.server_not_found);
        assertEquals(1, count("GET languages"));
        // Groups requests so far, taken before the last retry so that only the retry's own request
        // is added after it.
        long groups = count("GET sections/groups");
        gate.fail(null, 0);
        retry(dialog);
        reach(activity, FragmentLogin.class);
        // After the final retry, config and languages are not asked again; only the groups step
        // repeats.
        assertEquals(2, count("GET stores/config"));
        assertEquals(1, count("GET languages"));
        assertEquals(groups + 1, count("GET sections/groups"));
    }

    /** Sign-in and skip need the terms accepted first (toast); skip does nothing after; the link shows the terms. */
    @Test
    public void termsComeFirstAndTheLinkShowsThem() {
        MainActivity activity = AppHarness.launch();
        FragmentLogin login = reach(activity, FragmentLogin.class);
        // Each of the three buttons, tapped before the terms box, shows the same toast; the toast
        // record is reset first so the check reads this tap's toast.
        for (int id : new int[] {R.id.google_sign, R.id.fb_sign, R.id.skip_login}) {
            ShadowToast.reset();
            click(login, id);
            assertEquals(activity.getString(R.string.must_accept_terms_and_condition), ShadowToast.getTextOfLatestToast());
        }
        // None of those taps started an activity for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        click(login, R.id.accept_terms_and_condition);
        ShadowToast.reset();
        click(login, R.id.skip_login);
        assertNull(ShadowToast.getLatestToast());
        assertSame(login, AppHarness.current(activity));
        click(login, R.id.open_terms_and_condition);
        WebBiew web = reach(activity, WebBiew.class);
        // The terms text is read back from the WebView shadow's last loadData call, and it is
        // passed as the assertion message so a failure shows what was loaded.
        String shown = shadowOf((WebView) web.requireView().findViewById(R.id.webview)).getLastLoadData().data;
        assertTrue(shown, shown.contains("By using this app you agree to listen responsibly."));
        assertEquals(0, count("POST users/social"));
    }

    /** Google: its screen declared; a failed login (server error, connection lost without a message) offers a retry; the social-login request; its user id kept and sent, the user saved, the drawer filled, main. */
    @Test
    public void googleSignInLogsTheUserIn() {
        MainActivity activity = AppHarness.launch();
        // With checkActivities on, Robolectric throws when an activity the manifest does not
        // declare is started, so the sign-in activity must be declared.
        shadowOf(activity.getApplication()).checkActivities(true);
        gate.fail("users/social", 124);
        signInWithGoogle(activity);
        errorDialog(activity, R.string.something_go_wrong);
        // Built on the login fragment, so it returns the view model stored for that fragment,
        // together with its repository.
        SocialLoginRepository source = new ViewModelProvider(reach(activity, FragmentLogin.class)).get(LoginViewModel.class)
                .createAndLoginSocialUserDataSource;
        // Calls the failure path directly with an IOException and a null call; the first dialog is
        // still open, so a second one is awaited.
        new SocialLoginCallback(source).onFailure(null, new IOException());
        AppHarness.idleUntil(() -> shown(activity, NoInternetDialog.class).size() == 2, 10000);
        // Index 1 is the newer dialog in shown's order; its retry is what leads to main.
        NoInternetDialog lost = shown(activity, NoInternetDialog.class).get(1);
        assertEquals(activity.getString(R.string.server_not_found), text(lost.requireView().findViewById(R.id.message)));
        gate.fail(null, 0);
        retry(lost);
        reach(activity, FragmentMain.class);
        assertEquals(2, count("POST users/social"));
        String request = last("POST users/social");
        assertTrue(request, request.contains("\"googleId\":\"g-t7\"") && request.contains("\"socialEmail\":\"gina@example.com\""));
        // The user id is read from the stored userObject JSON and must match both the static id
        // and the byRole query.
        String userId = new JsonParser().parse(pref("userObject")).getAsJsonObject().get("userId").getAsString();
        assertFalse(userId.isEmpty());
        assertEquals(userId, ApiConstants.getUserId());
        assertEquals("Gina Google", text(activity.findViewById(R.id.username)));
        AppHarness.idleUntil(() -> count("GET sections/byRole") > 0, 20000);
        assertTrue(last("GET sections/byRole").contains("userId=" + userId));
    }

    /** Facebook without e-mail: EmailInputDialog asks (refusing a bad address); the login carries the address. */
    @Test
    public void facebookWithoutEmailAsksForIt() {
        MainActivity activity = AppHarness.launch();
        FragmentLogin login = reach(activity, FragmentLogin.class);
        click(login, R.id.accept_terms_and_condition);
        click(login, R.id.fb_sign);
        AppHarness.idleUntil(() -> !shown(activity, EmailInputDialog.class).isEmpty(), 10000);
        View ask = shown(activity, EmailInputDialog.class).get(0).requireView();
        EditText email = ask.findViewById(R.id.email);
        email.setText("not-an-address");
        ask.findViewById(R.id.ok).performClick();
        // An invalid address puts an error on the field, and the same dialog views are used for
        // the second try.
        assertEquals(activity.getString(R.string.emailnotvalied), email.getError().toString());
        email.setText("farid@example.com");
        ask.findViewById(R.id.ok).performClick();
        reach(activity, FragmentMain.class);
        String request = last("POST users/social");
        assertTrue(request, request.contains("\"facebookId\":\"fb-t7\"") && request.contains("\"socialEmail\":\"farid@example.com\""));
        assertEquals("Farid Book", text(activity.findViewById(R.id.username)));
    }
}
