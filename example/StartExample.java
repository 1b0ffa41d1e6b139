/*
 * Runs the app's start flow under Robolectric with native graphics and writes each screen to a
 * PNG. start keeps an EngineServer open for the whole run and builds SplashActivity. It then
 * loops: idle the main looper, save the screen, stop at MainActivity, tick the terms box and click
 * start on the splash, idle again, and build whatever activity was started next from its Intent.
 * save draws the window's root view into a bitmap and names the file after the step and the
 * activity class.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.example.printerapp.ui.activities.MainActivity;
import com.example.printerapp.ui.activities.SplashActivity;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.EngineServer;

/**
 * The start command's example (not a test): launches the launcher activity with the stand-in
 * server up, follows each activity it starts until MainActivity, and saves each screen as a PNG
 * in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        try (EngineServer server = EngineServer.start()) {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // At most five screens are captured. A flow that keeps starting activities without
            // reaching MainActivity ends after the fifth, and try-with-resources still closes the
            // server.
            for (int step = 1; step <= 5; step++) {
                // Idling two seconds lets posted layout and delayed work run before the capture,
                // so the root view usually has a measured size.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                save(activity, step);
                System.out.println("screen " + step + ": " + activity.getClass().getSimpleName());
                if (activity instanceof MainActivity) {
                    return;
                }
                if (activity instanceof SplashActivity) {
                    // Both views are looked up by id and may be absent from the layout. A null
                    // view is skipped, so the loop still goes on to check for a started activity.
                    CheckBox terms = activity.findViewById(R.id.privacy_checkbox);
                    if (terms != null) terms.setChecked(true);
                    View start = activity.findViewById(R.id.layoutStart);
                    if (start != null) start.performClick();
                }
                // The longer idle gives splash timers and callbacks time to start the next
                // activity before the shadow is asked for it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                // The shadow hands back the intent recorded for the next startActivity call. Null
                // means this activity started nothing, which ends the run.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    System.out.println("no further activity started");
                    return;
                }
                // The intent must name an explicit component, because its class name is loaded by
                // reflection. The same intent is given to buildActivity, so its extras reach the
                // new activity.
                @SuppressWarnings("unchecked") Class<? extends Activity> type =
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
        }
    }

    private static void save(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // Before layout the root view reports zero size. createBitmap rejects zero dimensions, so
        // 1080 by 1920 is used in that case.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is not checked: it returns false when the directory already exists,
        // and FileOutputStream fails if the directory could not be created.
        dir.mkdirs();
        // Files are named like 1-SplashActivity.png, so a rerun overwrites the images from the
        // previous run.
        try (FileOutputStream out = new FileOutputStream(
                new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
