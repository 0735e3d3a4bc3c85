/*
 * Test harness: startServer keeps one StubServer in a static field and puts its base URL in the
 * api.base.url property; launch builds MainActivity through Robolectric's full setup; idleUntil,
 * current and texts let tests wait for and read the screen; savePng draws a view to a file.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.naghamatsudanya.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import stubserver.StubServer;

/** Starts the stub server and MainActivity (with the real MyApplication), and reads what the screen shows. */
public final class AppHarness {
    public static StubServer server;

    private AppHarness() {}

    /** Starts the stub server on a free loopback port and points the app's REST base URL setting at it. */
    public static void startServer() throws Exception {
        // A server starts only on the first call; later calls reuse it but set the property again.
        if (server == null) {
            // Port 0 lets the system pick a free port, which baseUrl then carries.
            server = StubServer.start(0);
        }
        System.setProperty("api.base.url", server.baseUrl());
    }

    public static MainActivity launch() {
        // setup runs create, start, post-create, resume and visible, so the splash begins at once.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper (where Retrofit delivers its answers) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Queued main-looper tasks run before each check, so a condition met by them returns
            // at once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen shows " + texts(null));
            }
            try {
                // A short real sleep gives the server and network threads time to post their
                // answers before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The fragment the navigation host shows now. */
    public static Fragment current(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (host == null) {
            return null;
        }
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        // The last fragment in the host's child manager is taken as the one on screen; the result
        // is null when the host has none.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is GONE or INVISIBLE is skipped with all its children, so hidden screens add
        // no text.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void savePng(View root, File file) throws Exception {
        // An unmeasured view, with width or height 0, is drawn at 1080 by 1920 instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
