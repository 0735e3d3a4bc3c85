package start;

import static org.junit.Assert.assertTrue;

import android.view.View;
import com.evranix.masterPackage.view.activity.MainActivity;
import com.evranix.masterPackage.view.fragment.FragmentLogin;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): the stub server, then MainActivity under Robolectric with the real MyApplication;
 * the splash loads the store config, languages and section groups and reaches the login screen. Prints the texts on
 * screen and saves target/screen.png. Not a test: surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void server() throws Exception {
        AppHarness.startServer();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = AppHarness.launch();
        AppHarness.idleUntil(() -> AppHarness.current(activity) instanceof FragmentLogin, 30000);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + AppHarness.current(activity).getClass().getSimpleName());
        for (String text : AppHarness.texts(root)) {
            System.out.println("  " + text);
        }
        File png = new File("target/screen.png");
        AppHarness.savePng(root, png);
        System.out.println("Saved " + png.getAbsolutePath());
        assertTrue(png.length() > 0);
    }
}
