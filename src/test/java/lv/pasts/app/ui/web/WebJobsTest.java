/*
 * Drives the main screen through its two web items. For each, it checks the URL the web view was
 * asked to load. It then reads the same calculator offline and back online, and finally takes the
 * activity through a full leave-and-return cycle. A private helper waits for a resumed web
 * fragment on top before reading the last URL from the web view's shadow.
 */
package lv.pasts.app.ui.web;

import static lv.pasts.app.ui.StartMenuJobsTest.startMenu;
import static lv.pasts.app.ui.StartMenuJobsTest.tap;
import static lv.pasts.app.AppRunner.top;
import static lv.pasts.app.ui.main.MainActivityJobsTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import lv.pasts.app.ui.StartMenuFragment;
import lv.pasts.app.ui.main.MainActivity;

/**
 * Fixes the screen at 360 by 640 dp and extra-high density, so the same layout and views are found
 * on every machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebJobsTest {

    /**
     * The tariff calculator and the addresses-and-postcodes items load their pages in the web
     * view; with no network the offline text and "try again" show in its place.
     */
    @Test
    public void webPagesLoadTheirAddressesOrShowOffline() throws Exception {
        MainActivity screen = startMenu();
        tap(screen, R.id.calculatorButton);
        assertEquals(MainActivity.urlCalc, loaded(screen));
        assertTrue(AppRunner.texts(screen).contains(screen.getString(R.string.menu_tariffCalculator)));

        choose(screen, R.id.scrollmenu_addressesAndIndexes);
        assertEquals(MainActivity.urlAddressesAndIndexes, loaded(screen));

        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the very same network info can be put back after the offline part.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network info the calculator is expected to show the offline text rather
        // than load its page.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Back to the start menu first, and waited for, so the calculator button exists to be
        // tapped again.
        screen.navigateToMain();
        AppRunner.waitUntil(() -> top(screen) instanceof StartMenuFragment, 3000);
        tap(screen, R.id.calculatorButton);
        // The shadow keeps the last URL per web view, so null here shows this web view is another
        // instance from the one that loaded the calculator earlier.
        assertNull(loaded(screen));
        List<String> texts = AppRunner.texts(screen);
        // The message carries all texts on screen, so a failure shows what appeared instead.
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.no_internet))
                && texts.contains(screen.getString(R.string.try_again)));
        // The web view is hidden while offline, yet already carries a chrome client.
        assertFalse(screen.findViewById(R.id.webView).isShown());
        WebView web = screen.findViewById(R.id.webView);
        assertNotNull(shadowOf(web).getWebChromeClient());

        // Online again, "try again" loads the page; away from the app and back, links stay in it.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The click runs its listener at once; loaded() then waits for the web fragment before
        // reading the URL.
        screen.findViewById(R.id.try_again).performClick();
        assertEquals(MainActivity.urlCalc, loaded(screen));
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Each lifecycle step is called in the framework's own order, since a skipped step could
        // leave the activity in a state the framework never produces.
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
        instrumentation.callActivityOnRestart(screen);
        instrumentation.callActivityOnStart(screen);
        instrumentation.callActivityOnResume(screen);
        assertNotNull(shadowOf(web).getWebViewClient());
    }

    private static String loaded(MainActivity screen) {
        // Waiting for a resumed WebFragment on top keeps the URL from being read from a view of
        // the previous screen while the fragment switch is still under way.
        AppRunner.waitUntil(() -> top(screen) instanceof WebFragment && top(screen).isResumed(), 3000);
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
