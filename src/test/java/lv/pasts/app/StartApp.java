package lv.pasts.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as a phone would (see README): not part of the test run. It saves a picture of
 * the screen that it reaches and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Runs against a fresh stub server unless -Dserver.url names one. The qualifiers give a
     * 360×640 dp screen at xhdpi, so the picture is 720×1280 pixels.
     */
    @Test
    public void start() throws Exception {
        Activity screen = AppRunner.launch();
        // Under target/ in the working directory; the absolute path is what gets printed.
        File picture = new File("target/start.png").getAbsoluteFile();
        AppRunner.picture(screen, picture);
        System.out.println("Server: " + System.getProperty("server.url"));
        System.out.println("Screen: " + screen.getClass().getName() + ", picture: " + picture);
        for (String text : AppRunner.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
