/*
 * A launcher in the form of a JUnit test: it asserts nothing and passes unless the start, the
 * drawing or the file write throws.
 */
package valvinix.tarighi.valvinix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the store stand-in where UrlMain points, then main under Robolectric until the page settles; prints the text shown and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.start();
        View screen = Robolectric.buildActivity(main.class).setup().get().getWindow().getDecorView();
        Host.settle();
        // The bitmap takes the decor view's laid-out size; a width or height of 0 makes
        // createBitmap throw IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist,
        // or FileOutputStream throws FileNotFoundException.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- shown on the screen ----\n" + String.join("\n", Host.texts(screen)) + "\n---- picture: target/screen.png ----");
    }
}
