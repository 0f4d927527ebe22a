/*
 * Runs the app under Robolectric from launch to the main screen. It points GlobalApp at the local
 * AppServer and builds SplashLogoActivity, then waits until the splash finishes, which happens
 * once its background load has come back. It then builds MainActivity from the Intent the splash
 * started, prints every visible text on that screen, lays the screen out at 1080 by 1920, and
 * saves the drawing as a PNG.
 */
package got7.kr.co.fanlight.fanlightapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): Robolectric plays the phone. Starts the server stand-in, launches the
 * launcher screen, follows it into MainActivity, prints that screen's texts and saves a picture
 * of it as target/main-screen.png. Not a test: the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.pointAtServer();
        // The splash has to be built after pointAtServer, so that it loads from the local server
        // and not from the URLs set at start.
        SplashLogoActivity splash = Robolectric.buildActivity(SplashLogoActivity.class).setup().get();
        AppHost.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View screen = main.getWindow().getDecorView();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        print(screen);
        // Lays the screen out at a fixed phone size. Without it the window may still have no size,
        // and the picture would be blank.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must already exist, or FileOutputStream throws and no picture is
        // saved.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
    }

    /**
     * Walks the view tree depth first. Button and EditText are TextViews too, so their labels
     * print. isShown is false when the view or any parent is hidden, so texts inside hidden groups
     * are skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
