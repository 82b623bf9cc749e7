/*
 * Robolectric tests of MainActivity's navigation drawer. They check which screen or outside intent
 * each item leads to, whether the drawer closes afterwards, how the packages item's label follows
 * login, and what the share and feedback choosers carry. They reuse StartMenuJobsTest's helpers:
 * startMenu for an activity with an empty started-activity queue, settle to let the drawer
 * animate, and started and chosen to read intents. choose opens the drawer with the menu button
 * when needed, then fires the item through the NavigationView's menu, so the app's item handling
 * runs as it would for a tap.
 */
package lv.pasts.app.ui.main;

import static lv.pasts.app.ui.StartMenuJobsTest.chosen;
import static lv.pasts.app.ui.StartMenuJobsTest.settle;
import static lv.pasts.app.ui.StartMenuJobsTest.startMenu;
import static lv.pasts.app.ui.StartMenuJobsTest.tap;
import static lv.pasts.app.AppRunner.top;
import static lv.pasts.app.ui.StartMenuJobsTest.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.Menu;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import lv.pasts.app.ui.ContactUsFragment;
import lv.pasts.app.ui.StartMenuFragment;
import lv.pasts.app.ui.login.LoginFragment;
import lv.pasts.app.ui.maps.MapsFragment;
import lv.pasts.app.ui.onboarding.OnboardingFragment;
import lv.pasts.app.ui.packages.PackageListFragment;
import lv.pasts.app.ui.redirectMap.RedirectMapFragment;
import lv.pasts.app.ui.web.WebFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityJobsTest {

    /**
     * The menu button opens the drawer; each item opens its screen and closes the drawer, or
     * starts its intent with the drawer left open. The onboarding item's skip returns home.
     */
    @Test
    public void drawerItemsOpenTheirScreensOrIntents() throws Exception {
        MainActivity screen = startMenu();
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // Item id and expected top fragment class; onboarding comes last so the loop ends on its
        // skip button.
        Object[][] screens = {
                {R.id.scrollmenu_followPackages, PackageListFragment.class},
                {R.id.scrollmenu_redirect, LoginFragment.class},
                {R.id.scrollmenu_parcels, RedirectMapFragment.class},
                {R.id.scrollmenu_postOffices, MapsFragment.class},
                {R.id.scrollmenu_postBoxes, MapsFragment.class},
                {R.id.scrollmenu_stayInQueue, MapsFragment.class},
                {R.id.scrollmenu_tariffCalculator, WebFragment.class},
                {R.id.scrollmenu_addressesAndIndexes, WebFragment.class},
                {R.id.scrollmenu_profile, LoginFragment.class},
                {R.id.scrollmenu_contactUs, ContactUsFragment.class},
                {R.id.scrollmenu_startMenu, StartMenuFragment.class},
                {R.id.scrollmenu_onboarding, OnboardingFragment.class},
        };
        for (Object[] item : screens) {
            choose(screen, (int) item[0]);
            AppRunner.waitUntil(() -> ((Class<?>) item[1]).isInstance(top(screen)), 3000);
            assertEquals(item[1], top(screen).getClass());
            // settle lets the drawer finish closing before the test checks that its END edge is
            // shut.
            settle(screen);
            assertFalse(drawer.isDrawerOpen(Gravity.END));
        }
        // From onboarding, skip leads back to the start menu.
        tap(screen, R.id.buttonSkip);
        AppRunner.waitUntil(() -> top(screen) instanceof StartMenuFragment, 3000);
        assertTrue(top(screen) instanceof StartMenuFragment);

        // Register opens an outside link: the drawer stays open and its label is still shown.
        choose(screen, R.id.scrollmenu_register);
        assertEquals("https://www.mypost.example/", started().getDataString());
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        assertTrue(AppRunner.texts(screen).contains(screen.getString(R.string.menu_register)));
    }

    /** Drawer item 1 reads "my packages" when logged in and "track packages" when not. */
    @Test
    public void drawerRelabelsItsPackagesItemByLogin() throws Exception {
        MainActivity screen = startMenu();
        assertEquals(screen.getString(R.string.menu_trackPackages), packagesItem(screen));

        // The label is checked again on a relaunched activity, after a token has been stored.
        new Settings(screen).setAccessToken("token");
        assertEquals(screen.getString(R.string.menu_myPackages), packagesItem((MainActivity) AppRunner.relaunch()));
    }

    /**
     * Share offers the share text to a chooser; feedback fills in an e-mail with the version,
     * Android version and device, and says so when no e-mail app answers.
     */
    @Test
    public void shareAndFeedbackStartTheirChoosers() throws Exception {
        MainActivity screen = startMenu();
        choose(screen, R.id.scrollmenu_recommendToFriend);
        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text goes in EXTRA_TEXT and the share_text string in the subject.
        assertEquals("https://post.example/share/index.html", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(screen.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_SUBJECT));

        choose(screen, R.id.scrollmenu_sendFeedback);
        Intent feedback = chosen();
        assertArrayEquals(new String[]{"info@post.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String body = feedback.getStringExtra(Intent.EXTRA_TEXT);
        // The body must hold the version string 1.0 (1), the Android release with API 35, and the
        // maker and model; the body itself is the failure message.
        assertTrue(body, body.contains("1.0 (1)") && body.contains(Build.VERSION.RELEASE + " (API 35)")
                && body.contains(Build.MANUFACTURER + " " + Build.MODEL));

        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent, so this feedback attempt finds no e-mail app and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        choose(screen, R.id.scrollmenu_sendFeedback);
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the drawer with the menu button unless it is open still, then picks the item through
     * the drawer's listener.
     */
    public static void choose(MainActivity screen, int item) {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // After an outside intent the drawer is still open, and another tap on the menu button is
        // skipped.
        if (!drawer.isDrawerOpen(Gravity.END)) {
            tap(screen, R.id.menuButton);
            settle(screen);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        ((NavigationView) screen.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
    }

    private static String packagesItem(MainActivity screen) {
        tap(screen, R.id.menuButton);
        settle(screen);
        Menu menu = ((NavigationView) screen.findViewById(R.id.navigationView)).getMenu();
        // The item at index 1 (the second) is the packages item; the assertion below checks that
        // its title is displayed.
        String title = menu.getItem(1).getTitle().toString();
        assertTrue(AppRunner.texts(screen).contains(title));
        return title;
    }
}
