package lv.pasts.app.ui.redirectNew;

import static lv.pasts.app.AppRunner.top;
import static lv.pasts.app.ui.redirectlist.RedirectSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import lv.pasts.app.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import lv.pasts.app.app.Settings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RedirectNewJobsTest {

    private static final String NOT_FOUND = "Sūtījums nav atrasts";
    private static final String NOT_OFFERED = "Norādītajam sūtījumam pārvirzīšanas pakalpojums nav pieejams";

    /**
     * Job 2 and each error branch: "/" is refused on the phone; the stand-in answers 604 (not a
     * parcel number), 600 (unknown), 602 (another phone's parcel), 603 (delivered); a good number
     * stores the new redirect's id and opens the destination step.
     */
    @Test
    public void numbersAndServerCodes() throws Exception {
        Activity a = loginToRedirects();
        tap(a, R.id.new_redirect_button, "RedirectNewFragment");
        // The "/" case is refused on the phone; the others reach the server and come back with its
        // codes.
        String[][] cases = {
                {"RR/123456785LV", "Nepareizs sūtijuma numurs"},
                {"12345", NOT_FOUND},
                {"XX000000000LV", NOT_FOUND},
                {"LP000111226LV", NOT_FOUND},
                {"CP987654325LV", NOT_OFFERED},
        };
        for (String[] c : cases) {
            int shown = ShadowToast.shownToastCount();
            enterNumber(a, c[0]);
            // Exactly one toast per attempt.
            assertEquals(c[0], shown + 1, ShadowToast.shownToastCount());
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            // Every error leaves the user on the number entry screen.
            assertEquals("RedirectNewFragment", top(a).getClass().getSimpleName());
        }
        // An error page in place of the server's answer, e.g. from a proxy: the generic error.
        String server = System.getProperty("server.url");
        MockWebServer proxy = new MockWebServer();
        proxy.enqueue(new MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>"));
        // Only the next request goes to the proxy, so this switch works only if the URL is read
        // when the request is made; it is restored right after.
        System.setProperty("server.url", "http://" + proxy.getHostName() + ":" + proxy.getPort());
        enterNumber(a, "RR123456785LV");
        System.setProperty("server.url", server);
        proxy.shutdown();
        // A 502 with an HTML body gives the same message as a wrong number.
        assertEquals("Nepareizs sūtijuma numurs", ShadowToast.getTextOfLatestToast());

        enterNumber(a, "RR123456785LV");
        waitFor(a, "RedirectChooseDestinationFragment");
        // The id the later redirect steps expect.
        assertEquals("3", new Settings(a).getRedirectId());
    }
}
