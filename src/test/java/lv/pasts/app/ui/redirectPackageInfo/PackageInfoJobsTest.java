/*
 * Opens a redirect's package info from the list in two cases. The number just entered shows its
 * id, status and both addresses, and leads on to the destination step. The delivered CP number
 * first shows the redirect_exists dialog, disables next, and keeps its address when the screen is
 * made again.
 */
package lv.pasts.app.ui.redirectPackageInfo;

import static lv.pasts.app.AppRunner.texts;
import static lv.pasts.app.ui.redirectlist.RedirectSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lv.pasts.app.R;
import lv.pasts.app.app.Settings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PackageInfoJobsTest {

    /** Job 3: a redirect of the list shows its package; a delivered one says so and stops there. */
    @Test
    public void statusAddressesAndDelivered() throws Exception {
        Activity a = loginToRedirects();
        tap(a, R.id.new_redirect_button, "RedirectNewFragment");
        enterNumber(a, "RR123456785LV");
        waitFor(a, "RedirectChooseDestinationFragment");
        // Two back presses leave the destination step without choosing anything; waitFor confirms
        // the list is on top.
        a.onBackPressed();
        a.onBackPressed();
        waitFor(a, "RedirectListFragment");

        tapRow(a, R.id.redirectsRecyclerView, "RR123456785LV");
        waitFor(a, "PackageInfoFragment");
        // Opening a row stores that redirect's id in Settings, here "3".
        assertEquals("3", new Settings(a).getRedirectId());
        assertEquals("RR123456785LV", text(a, R.id.package_id));
        assertEquals(a.getString(R.string.package_status_not_delivered), text(a, R.id.package_status));
        // Only the start of the current address is fixed; the rest is left unchecked.
        assertTrue(text(a, R.id.current_address), text(a, R.id.current_address).startsWith("Rīga 10, Brīvības iela 32, "));
        assertEquals("Brīvības iela 40, Rīga, LV-1050", text(a, R.id.redirect_address));
        tap(a, R.id.next_step_button, "RedirectChooseDestinationFragment");
        a.onBackPressed();
        a.onBackPressed();
        waitFor(a, "RedirectListFragment");

        tapRow(a, R.id.redirectsRecyclerView, "CP987654325LV");
        waitFor(a, "PackageInfoFragment");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(a.getString(R.string.redirect_exists)));
        tapInDialog(R.id.close_button);
        assertEquals(a.getString(R.string.package_status_delivered), text(a, R.id.package_status));
        assertEquals("Gaujas iela 16, Ādaži, Ādažu novads, LV-2164", text(a, R.id.redirect_address));
        // A delivered package gives no way on to the destination step.
        assertFalse(a.findViewById(R.id.next_step_button).isEnabled());
        // Made again by the system, the screen shows the same redirect.
        recreate(a);
        assertEquals("Gaujas iela 16, Ādaži, Ādažu novads, LV-2164", text(a, R.id.redirect_address));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
