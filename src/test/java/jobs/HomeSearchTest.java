/*
 * Checks the home screen's sections, drawer menu, header icons and banner, and the search screen's
 * queries, history, error dialogs and recycled playlist rows, comparing the UI with the stub
 * server's JSON and the requests the gate records. The class does not extend BrowseSteps: setUp
 * runs SplashLoginTest's setup and then stores a user in the default shared preferences, so each
 * launch lands on home without the login screen. Static helpers imported from SplashLoginTest
 * (reach, stub, click, count and others) are used throughout; home and search build each test's
 * starting point and store the activity in a field that settle and the dialog checks read.
 */
package jobs;

import static jobs.SplashLoginTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import app.browse.*;
import app.playlist.NoInternetDialog;
import com.evranix.masterPackage.models.Playlist;
import com.evranix.masterPackage.models.Playlistnames;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.*;
import com.evranix.naghamatsudanya.R;
import com.google.gson.*;
import com.leochuan.ScaleLayoutManager;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import start.AppHarness;

/** Issue 7: the home screen (sections, drawer menu, header icons, banner) and the search screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs SplashLoginTest's own setup first; the preference written after it is what lets the
        // splash go straight to home.
        new SplashLoginTest().setUp();
        // commit writes synchronously, so the user is stored before any test launches the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("userObject", "{\"userId\":\"7\",\"name\":\"Home Hana\"}").commit();
    }

    /** Starts the app with a saved user, so the splash goes on to the home screen. */
    private FragmentMain home() {
        // launch runs the splash, which with the stored user moves on to FragmentMain.
        activity = AppHarness.launch();
        return reach(activity, FragmentMain.class);
    }

    private FragmentSearch search() {
        // Search is opened from home's header icon, so every search test also goes through a fresh
        // home screen.
        click(home(), R.id.search_imageView);
        return reach(activity, FragmentSearch.class);
    }

    /** The home sections, once all the role-85 sections the server has are shown. */
    private static LinearLayout sections(FragmentMain main) throws Exception {
        // The expected count comes from the stub's own answer, so the wait follows whatever
        // sections the stub data holds; if the view count never matches, the wait runs until its
        // 20-second limit.
        int expected = stub("sections/byRole?roleId=85").getAsJsonArray().size();
        LinearLayout container = main.requireView().findViewById(R.id.home_container);
        AppHarness.idleUntil(() -> container.getChildCount() == expected, 20000);
        return container;
    }

    private static RecyclerView list(View view) {
        // Depth-first search: it checks the view itself before its children, in order, and returns
        // the first RecyclerView it meets, or null when there is none; a section with several
        // lists yields only its first.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Waits until the four result headers show (each shows when its category's answer has items). */
    private static void resultsShown(View root) {
        // All four headers must be visible at once; while any one is still hidden, polling goes on
        // until the 20-second limit.
        AppHarness.idleUntil(() -> {
            for (int h : new int[] {R.id.albumtxt, R.id.artisttxt, R.id.trackstxt, R.id.playlisttxt}) {
                if (root.findViewById(h).getVisibility() != View.VISIBLE) return false;
            }
            return true;
        }, 20000);
    }

    /** Lets the drawer slide: advances the clock and draws (a draw steps the slide). */
    private void settle() {
        View decor = activity.getWindow().getDecorView();
        // A bitmap of the decor's size gives draw a target; the window must already be laid out,
        // since a zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty rounds of 50 ms move the main looper's clock on by one second, with a draw after
        // each step.
        for (int i = 0; i < 20; i++) {
            idle(50);
            decor.draw(canvas);
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Home: the role-85 sections by type, each with its adapter and layout; "show all" opens its list screen. */
    @Test
    public void homeShowsSectionsByTypeAndShowAllOpensTheirLists() throws Exception {
        FragmentMain main = home();
        List<JsonElement> expected = new ArrayList<>();
        stub("sections/byRole?roleId=85&languageId=1").getAsJsonArray().forEach(expected::add);
        // Maps sectionTypeId to the adapter class the section must use: 2 tracks, 3 albums, 6
        // playlists, 9 artists; items names the JSON array that holds each type's entries.
        Map<Integer, Class<?>> adapters = Map.of(2, TrackSectionAdapter.class, 3, AlbumCardAdapter.class,
                6, PlaylistCardAdapter.class, 9, ArtistAdapter.class);
        Map<Integer, String> items = Map.of(2, "sectionTrackslist", 3, "sectionAlbums", 6, "sectionPlaylist", 9, "sectionArtisits");
        // A mutable copy: each type's screen is removed after its first show-all check, so only
        // the first section of each type is opened, and the final assertion proves that all four
        // types appeared.
        Map<Integer, Class<? extends Fragment>> screens = new HashMap<>(Map.of(2, FragmentTrackList.class,
                3, FragmentAllAlbums.class, 6, FragmentAllPlaylistLists.class, 9, FragmentAllArtists.class));
        for (int i = 0; i < expected.size(); i++) {
            JsonObject want = expected.get(i).getAsJsonObject();
            int type = want.get("sectionTypeId").getAsInt();
            String title = want.getAsJsonObject("sectionCultures").get("sectionTitle").getAsString();
            // sections is called again in each round because main is replaced after returning from
            // a list screen.
            View section = sections(main).getChildAt(i);
            // The section's first text is its title.
            assertEquals(title, AppHarness.texts(section).get(0));
            RecyclerView list = list(section);
            assertEquals(adapters.get(type), list.getAdapter().getClass());
            assertEquals(want.getAsJsonArray(items.get(type)).size(), list.getAdapter().getItemCount());
            // Track sections (type 2) use a layout manager other than ScaleLayoutManager, and
            // every other type uses ScaleLayoutManager.
            assertEquals(type != 2, list.getLayoutManager() instanceof ScaleLayoutManager);
            Class<? extends Fragment> screen = screens.remove(type);
            if (screen != null) {
                section.findViewById(R.id.show_all_button).performClick();
                Fragment shown = reach(activity, screen);
                // The list screen gets the section's uid as sectionId and its title as screenTitle
                // through its arguments.
                assertEquals(want.get("sectionUid").getAsInt(), shown.requireArguments().getInt("sectionId"));
                assertEquals(title, shown.requireArguments().getString("screenTitle"));
                // Pops back and reaches FragmentMain again, so the next section is read from the
                // fresh fragment's view.
                activity.navController.popBackStack();
                main = reach(activity, FragmentMain.class);
            }
        }
        assertTrue(screens.isEmpty());
    }

    /** The drawer lists the role-83 groups, a section row opens its list (from any screen); the header icons open the drawer and search; the banner shows. */
    @Test
    public void drawerMenuHeaderIconsAndBanner() throws Exception {
        FragmentMain main = home();
        sections(main);
        // Gives the drawer menu time to bind once the sections are shown.
        idle(100);
        List<String> groups = new ArrayList<>();
        for (JsonElement g : stub("sections/groups?languageId=1").getAsJsonArray()) {
            JsonObject group = g.getAsJsonObject();
            // Only groups with roleId 83 belong in the drawer; their titles are read from
            // groupCultures.
            if (group.get("roleId").getAsInt() == 83) groups.add(group.getAsJsonObject("groupCultures").get("title").getAsString());
        }
        RecyclerView menu = activity.findViewById(R.id.menuRec);
        assertEquals(groups.size(), menu.getAdapter().getItemCount());
        assertTrue(AppHarness.texts(menu).containsAll(groups) && !AppHarness.texts(menu).contains("Home"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        click(main, R.id.navigationMenu_imageView);
        // Opening is animated, so the state is checked only after settle has stepped the slide
        // through.
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.closeDrawer();
        settle();
        click(main, R.id.search_imageView);
        reach(activity, FragmentSearch.class);
        // Opens the drawer from the search screen, to show the menu works away from home too.
        activity.openDrawer();
        settle();
        BrowseSteps.tapRow(menu, "New Releases");
        settle();
        // Tapping a menu row closes the drawer as well as navigating.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        Fragment list = reach(activity, FragmentTrackList.class);
        // The row's section id and title reach the list screen as its arguments.
        assertEquals(73, list.requireArguments().getInt("sectionId"));
        assertEquals("New Releases", list.requireArguments().getString("screenTitle"));
    }

    /** Typing: under 3 characters nothing; from 3 the four categories are searched, each list shown with its header. */
    @Test
    public void typingSearchesAllFourCategories() {
        FragmentSearch screen = search();
        SearchView field = screen.requireView().findViewById(R.id.search_view_neue);
        // Two characters are below the three-character threshold; idling 100 ms gives any search
        // time to be sent before the requests are counted.
        field.setQuery("in", false);
        idle(100);
        assertEquals(0, count("GET albums") + count("GET artists") + count("GET tracks") + count("GET playlists"));
        // Three characters start a search in all four categories.
        field.setQuery("ing", false);
        View root = screen.requireView();
        resultsShown(root);
        for (int id : new int[] {R.id.allAlbums_recyclerView, R.id.allArtists_recyclerView, R.id.trackList_recyclerView,
                R.id.allPlaylist_recyclerView}) {
            assertTrue(list(root.findViewById(id)).getAdapter().getItemCount() > 0);
        }
        // Playlists of all sections: "Evening Strings" is in none of the home sections.
        assertTrue(BrowseSteps.rowTexts(list(root.findViewById(R.id.allPlaylist_recyclerView)), R.id.playlist_name).contains("Evening Strings"));
        // The last request of each category must carry "ing" as searchText or keyword, followed by
        // more parameters.
        for (String request : new String[] {"GET albums?", "GET artists?", "GET tracks?", "GET playlists?"}) {
            assertTrue(request, last(request).matches(".*(searchText|keyword)=ing&.*"));
        }
        // The history panel stays hidden while the field has text.
        assertEquals(View.GONE, root.findViewById(R.id.previous_search_lay).getVisibility());
    }

    /** Submitting saves the term; with the field empty the history shows; a tap searches again; delete clears. */
    @Test
    public void searchHistorySavedShownRepeatedAndDeleted() {
        FragmentSearch screen = search();
        View root = screen.requireView();
        // Before any search is submitted, the empty-history view shows.
        assertEquals(View.VISIBLE, root.findViewById(R.id.noPreviossearch).getVisibility());
        SearchView field = root.findViewById(R.id.search_view_neue);
        // The same text is typed first and then submitted by the second call's true flag, after
        // which it is saved under presearchtext.
        field.setQuery("ing", false);
        resultsShown(root);
        field.setQuery("ing", true);
        resultsShown(root);
        assertEquals(Set.of("ing"), PreferenceManager.getDefaultSharedPreferences(activity).getStringSet("presearchtext", null));
        // Emptying the field brings the history list back.
        field.setQuery("", false);
        idle(100);
        RecyclerView history = root.findViewById(R.id.previous_searchTextRecycle);
        assertEquals(View.VISIBLE, root.findViewById(R.id.previous_search_lay).getVisibility());
        assertEquals(List.of("ing"), AppHarness.texts(history));
        // The baseline is taken just before the tap, so only album requests caused by the tap are
        // counted; the test expects two of them.
        long albums = count("GET albums");
        history.getChildAt(0).performClick();
        assertEquals("ing", field.getQuery().toString());
        AppHarness.idleUntil(() -> count("GET albums") == albums + 2, 20000);
        // Delete all empties the history: the no-history view comes back, the list hides and the
        // preference key is removed, so getStringSet falls back to null.
        click(screen, R.id.deleteAll);
        assertEquals(View.VISIBLE, root.findViewById(R.id.noPreviossearch).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.searchRec).getVisibility());
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getStringSet("presearchtext", null));
    }

    /** A category failing (albums 124, tracks 123): each dialog's retry searches that category only. */
    @Test
    public void searchErrorsRetryPerCategory() {
        FragmentSearch screen = search();
        // Albums get an error answer, because the gate forwards them to a missing path, and tracks
        // get a dropped connection; artists and playlists pass.
        gate.failing.put("albums", 124);
        gate.failing.put("tracks", 123);
        ((SearchView) screen.requireView().findViewById(R.id.search_view_neue)).setQuery("ing", false);
        // One dialog for each failing category.
        AppHarness.idleUntil(() -> shown(activity, NoInternetDialog.class).size() == 2, 20000);
        // The failures are cleared before any retry, so the retried requests succeed.
        gate.fail(null, 0);
        // The tracks count is taken here rather than fixed, and the assertion below allows exactly
        // one more, for the retry.
        long tracks = count("GET tracks");
        Set<String> messages = new HashSet<>();
        for (NoInternetDialog dialog : shown(activity, NoInternetDialog.class)) {
            messages.add(text(dialog.requireView().findViewById(R.id.message)));
            retry(dialog);
        }
        // A set is used because the test does not rely on the dialogs' order; each kind of failure
        // gives its own message.
        assertEquals(Set.of(activity.getString(R.string.something_go_wrong), activity.getString(R.string.server_not_found)), messages);
        resultsShown(screen.requireView());
        // Albums: the failed request plus its retry; artists and playlists were sent once and
        // never repeated.
        assertEquals(2, count("GET albums"));
        assertEquals(tracks + 1, count("GET tracks"));
        assertEquals(1, count("GET artists"));
        assertEquals(1, count("GET playlists"));
    }

    /** A row that showed a one-image playlist, bound again to one without images, shows no picture (all three playlist lists). */
    @Test
    public void recycledPlaylistRowWithoutImagesShowsNoPicture() {
        FragmentSearch screen = search();
        // A parent attached to the activity gives the holders' views a window, so image loading
        // into them runs as it would in a real list.
        FrameLayout parent = new FrameLayout(activity);
        activity.addContentView(parent, new ViewGroup.LayoutParams(-1, -1));
        // The first playlist has one image and the second none; binding both into one holder
        // mimics a row being recycled.
        ArrayList<Playlist> playlists = new ArrayList<>(List.of(
                new Playlist(1, new Playlistnames("Cover"), 1, List.of("media/images/album-1.png"), null, null, List.of(1)),
                new Playlist(2, new Playlistnames("Bare"), 0, List.of(), null, null, List.of())));
        Context context = screen.requireContext();
        // Each of the three adapters gets a fresh holder and the same two playlists; the lambdas
        // ignore their callbacks.
        for (RecyclerView.Adapter adapter : List.of(new PlaylistAdapter(context, playlists),
                new MyPlaylistAdapter(context, playlists, id -> {}), new AddToPlaylistAdapter(context, playlists, p -> {}))) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            parent.addView(holder.itemView);
            ImageView single = holder.itemView.findViewById(R.id.playlist_imageA);
            adapter.onBindViewHolder(holder, 0);
            // Waits for the first playlist's image to load, so the null check below shows that the
            // rebind cleared it.
            AppHarness.idleUntil(() -> single.getDrawable() != null, 20000);
            adapter.onBindViewHolder(holder, 1);
            // Gives any late image load 100 ms to land before the check.
            idle(100);
            // The adapter's class name is the assertion message, so a failure names which of the
            // three adapters it came from.
            assertNull(adapter.getClass().getSimpleName(), single.getDrawable());
        }
    }
}
