package jobs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.playlist.NoInternetDialog;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.*;
import com.evranix.naghamatsudanya.R;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;
import start.AppHarness;

/** Steps the browse and detail tests share: sign in, reach screens, read lists and dialogs. */
abstract class BrowseSteps {
    static Gate gate;

    /** Starts the stub server and the gate in front of it, the app's REST base URL. */
    @Before
    public void startServers() throws Exception {
        gate = Gate.open();
    }

    /** Runs the main looper, time advancing (layout, animations), until the condition holds. */
    static void idle(BooleanSupplier condition) {
        AppHarness.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, 30000);
    }

    /** Launches the app and signs in with the Google stand-in through the login screen's buttons. */
    static MainActivity signIn() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "t3-device");
        System.setProperty("stub.google.id", "g-t3-" + System.nanoTime()); // a new user each time
        System.setProperty("stub.google.name", "Tess Three");
        System.setProperty("stub.google.email", "tess@example.com");
        MainActivity activity = AppHarness.launch();
        idle(() -> AppHarness.current(activity) instanceof FragmentLogin);
        View login = AppHarness.current(activity).requireView();
        login.findViewById(R.id.accept_terms_and_condition).performClick();
        login.findViewById(R.id.google_sign).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, request.intent).create().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        waitForHome(activity);
        gate.sent.clear(); // late requests of the previous test's screens may have come in meanwhile
        return activity;
    }

    private static void waitForHome(MainActivity activity) {
        idle(() -> AppHarness.current(activity) instanceof FragmentMain && AppHarness.current(activity).getView() != null
                && ((ViewGroup) AppHarness.current(activity).requireView().findViewById(R.id.home_container)).getChildCount() >= 5);
    }

    /** Presses back until home shows again. */
    static void backHome(MainActivity activity) {
        while (!(AppHarness.current(activity) instanceof FragmentMain)) {
            Fragment before = AppHarness.current(activity);
            activity.onBackPressed();
            idle(() -> AppHarness.current(activity) != before && AppHarness.current(activity).getView() != null);
        }
        waitForHome(activity);
    }

    /** Taps "show all" on the home section headed title; returns the view of the screen it opens. */
    static View showAll(MainActivity activity, String title, Class<? extends Fragment> screen) {
        View header = (View) find(AppHarness.current(activity).requireView(), title).getParent();
        header.findViewById(R.id.show_all_button).performClick();
        return waitFor(activity, screen);
    }

    static View waitFor(MainActivity activity, Class<? extends Fragment> screen) {
        idle(() -> screen.isInstance(AppHarness.current(activity)) && AppHarness.current(activity).getView() != null);
        return AppHarness.current(activity).requireView();
    }

    /** Taps the list row that shows text. */
    static void tapRow(View list, String text) {
        View row = find(list, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    static TextView find(View root, String text) {
        idle(() -> findOrNull(root, text) != null);
        return findOrNull(root, text);
    }

    /** The shown TextView that shows exactly text, or null. */
    static TextView findOrNull(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findOrNull(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The text of view id in each of the list's items, as its adapter binds them. */
    static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int rows(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Drags the list to its end and waits until it holds expectedRows. */
    static void scrollToEnd(View root, int listId, int expectedRows) {
        RecyclerView list = root.findViewById(listId);
        idle(() -> list.getChildCount() > 0);
        list.scrollBy(0, 100000);
        idle(() -> rows(root, listId) >= expectedRows);
    }

    /** The shown NoInternetDialog (on the activity or the current screen), or null. */
    static NoInternetDialog errorDialog(MainActivity activity) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        all.addAll(AppHarness.current(activity).getChildFragmentManager().getFragments());
        for (Fragment f : all) {
            if (f instanceof NoInternetDialog && f.isAdded() && f.getView() != null) return (NoInternetDialog) f;
        }
        return null;
    }

    /** Waits for the error dialog, checks its message (null: none set), taps retry and waits for it to close. */
    static void retryOnError(MainActivity activity, String message, Runnable beforeRetry) {
        idle(() -> errorDialog(activity) != null);
        NoInternetDialog dialog = errorDialog(activity);
        if (message != null) find(dialog.requireView(), message);
        beforeRetry.run();
        dialog.requireView().findViewById(R.id.retry).performClick();
        idle(() -> !dialog.isAdded() && gate.busy.get() == 0);
    }

    private static android.net.NetworkInfo network;

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }
}
