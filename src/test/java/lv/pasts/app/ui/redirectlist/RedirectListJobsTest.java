/*
 * Checks the redirect list after logging in through the redirect button. The existing CP number
 * shows first, and a newly entered RR number then joins it. The archive lists CP but not RR.
 */
package lv.pasts.app.ui.redirectlist;

import static lv.pasts.app.ui.redirectlist.RedirectSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RedirectListJobsTest {

    /** Job 1: logged out the redirect item asks for login, then lists; the archive holds the inactive ones. */
    @Test
    public void loginThenActiveRedirectsAndArchive() throws Exception {
        Activity a = loginToRedirects();
        List<String> list = AppRunner.texts(a);
        // The CP redirect is listed before any new one is made.
        assertTrue(list.toString(), list.contains("Manas pāradresācijas") && list.contains("CP987654325LV"));

        tap(a, R.id.new_redirect_button, "RedirectNewFragment");
        enterNumber(a, "RR123456785LV");
        waitFor(a, "RedirectChooseDestinationFragment");
        // Logged in now: the drawer's redirect item opens the list at once.
        ((NavigationView) a.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.scrollmenu_redirect, 0);
        // The user is already logged in, so the drawer item opens the list directly.
        waitFor(a, "RedirectListFragment");
        list = AppRunner.texts(a);
        assertTrue(list.toString(), list.contains("RR123456785LV") && list.contains("CP987654325LV"));
        assertTrue(list.contains("Brīvības iela 40, Rīga, LV-1050"));

        tap(a, R.id.archive_button, "RedirectListArchiveFragment");
        List<String> archive = AppRunner.texts(a);
        // The archive screen's first text is its title.
        assertEquals("Pāradresāciju arhīvs", archive.get(0));
        assertTrue(archive.toString(), archive.contains("CP987654325LV"));
        assertFalse(archive.toString(), archive.contains("RR123456785LV"));
    }
}
