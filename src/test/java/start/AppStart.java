/*
 * Walks a fresh install from the launcher through location choice and the city list to the screen
 * that follows, saving a PNG of each screen in order. NATIVE graphics mode and the fixed
 * w360dp-h640dp-xhdpi qualifiers make the views really draw at a set size, so shot captures actual
 * pixels. Each screen is brought up with Backend.next, which also waits for its server calls.
 */
package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import store.pocketmall.user.R;
import store.pocketmall.user.ui.splash_screen.SplashActivity;
import support.Backend;

/**
 * Starts the app in its host, as `mvn -B test -Dtest=AppStart` does: Robolectric builds it from the
 * manifest and launches the launcher screen with the replacement backend running; a fresh install
 * chooses a city from the list, then the dashboard opens. Each screen is drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Numbers the saved files in the order they were taken.
     */
    private int shots;

    @Test
    public void start() throws IOException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity locationChoice = Backend.next();
        shot(locationChoice);
        locationChoice.findViewById(R.id.tvSelectManually).performClick();
        Activity cities = Backend.next();
        shot(cities);
        RecyclerView list = cities.findViewById(R.id.rvCities);
        // Clicks the first laid-out row that has a click listener; rows without one are skipped.
        // If no row has one, no city is chosen and the Backend.next below fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.hasOnClickListeners()) {
                row.performClick();
                break;
            }
        }
        shot(Backend.next());
    }

    private void shot(Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        // Sized to the decor view as it was laid out, so the whole window fits in the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the first file is target/screens/1-SelectAutoManualLocationActivity.png.
        File file = new File("target/screens/" + (++shots) + "-" + screen.getClass().getSimpleName() + ".png");
        // Creates target/screens if it is missing, since FileOutputStream does not create
        // directories.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
