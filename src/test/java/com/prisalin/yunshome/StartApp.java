/*
 * Follows the launcher intent through at most three screens at a fixed 360x640dp xxhdpi size with
 * native graphics. Each screen is built, its main looper run for about a second, then its visible
 * texts printed and its window drawing saved as a PNG. The walk moves on only when a screen
 * finishes itself, to the activity that screen started.
 */
package com.prisalin.yunshome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not a test: its name does not end in Test):
 * {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 * The stand-in server runs, Robolectric creates the Application from the manifest and launches the
 * manifest's launcher activity; each screen the app goes on to is opened in turn. For each screen
 * it prints the name and visible texts and saves a picture of the window to target/start/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", server: " + server.url());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File folder = new File("target/start");
        folder.mkdirs();
        // Stops after the third screen, or as soon as no next intent exists.
        for (int screen = 1; intent != null && screen <= 3; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Twenty rounds of idling plus a 50 ms sleep give background work about a second to
            // post results back before capture.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View window = activity.getWindow().getDecorView();
            System.out.println("Screen " + screen + ": " + type.getSimpleName() + " " + visibleTexts(window));
            File png = new File(folder, screen + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture(window).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture: " + png.getPath());
            // Only a finishing screen leads on. A screen that stays open ends the walk, even if it
            // started another activity.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
    }

    private static Bitmap picture(View window) {
        // Measures and lays out the decor view at exactly the display size, then draws it into an
        // ARGB_8888 bitmap of that size.
        int width = window.getResources().getDisplayMetrics().widthPixels;
        int height = window.getResources().getDisplayMetrics().heightPixels;
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible, and the whole subtree is
        // then skipped.
        if (!view.isShown()) {
            return texts;
        }
        // Empty texts are left out. Texts come back depth-first, parent before children, in child
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
