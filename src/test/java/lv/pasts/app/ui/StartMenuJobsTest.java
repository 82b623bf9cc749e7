/*
 * Robolectric tests that start MainActivity on its start menu and check where each tile leads: a
 * screen inside the app, or an intent for another app. The class also holds static helpers that
 * other screens' tests import. startMenu marks onboarding as seen and then empties Robolectric's
 * queue of started activities, so started() and chosen() see only intents from later taps. tap
 * gives the click debouncing time after each click, and settle draws frames so that animated views
 * reach their final state before a test checks them.
 */
package lv.pasts.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import lv.pasts.app.ui.login.LoginFragment;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.maps.MapsFragment;
import lv.pasts.app.ui.packages.PackageListFragment;
import lv.pasts.app.ui.redirectMap.RedirectMapFragment;
import lv.pasts.app.ui.web.WebFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
/** Also holds the steps that the other screens' jobs tests share. */
public class StartMenuJobsTest {

    /** Each tile of the start menu opens its screen, or hands its intent to another app. */
    @Test
    public void eachTileOpensItsScreenOrIntent() throws Exception {
        MainActivity screen = startMenu();
        // Each row pairs a tile's view id with the fragment class expected on top; three tiles
        // share MapsFragment, so only the class is told apart, not which map is shown.
        Object[][] screens = {
                {R.id.trackPackageButton, PackageListFragment.class},
                {R.id.postOfficesButton, MapsFragment.class},
                {R.id.postBoxesButton, MapsFragment.class},
                {R.id.queueButton, MapsFragment.class},
                {R.id.parcels_button, RedirectMapFragment.class},
                {R.id.redirect_button, LoginFragment.class},
                {R.id.contactButton, ContactUsFragment.class},
                {R.id.calculatorButton, WebFragment.class},
        };
        for (Object[] tile : screens) {
            tap(screen, (int) tile[0]);
            // waitUntil polls for up to 3000 ms; the exact-class assertion after it also fails if
            // only a subclass of the expected fragment is on top.
            AppRunner.waitUntil(() -> ((Class<?>) tile[1]).isInstance(AppRunner.top(screen)), 3000);
            assertEquals(tile[1], AppRunner.top(screen).getClass());
            // Going back before the next tile is needed because every tile id is looked up in the
            // start menu's views; the wait makes sure the start menu is on top again.
            screen.navigateToMain();
            AppRunner.waitUntil(() -> AppRunner.top(screen) instanceof StartMenuFragment, 3000);
        }

        // These three tiles leave the app, so their intents are taken from the started-activity
        // queue in the order they were started.
        tap(screen, R.id.registerButton);
        assertEquals("https://www.parcel-portal.example/", started().getDataString());
        tap(screen, R.id.feedbackButton);
        assertEquals("message/rfc822", chosen().getType());
        tap(screen, R.id.recommendButton);
        assertEquals("text/plain", chosen().getType());
    }

    /** Contact: the e-mail link starts an e-mail to the shown address, each number a dial of it. */
    @Test
    public void contactStartsAnEmailAndDialsEachNumber() throws Exception {
        MainActivity screen = startMenu();
        tap(screen, R.id.contactButton);
        AppRunner.waitUntil(() -> AppRunner.top(screen) instanceof ContactUsFragment, 3000);
        assertTrue(AppRunner.texts(screen).contains("info@post.example"));

        tap(screen, R.id.emailUs);
        Intent email = chosen();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("info@post.example", email.getData().getSchemeSpecificPart());
        tap(screen, R.id.callUs1);
        assertEquals("+37100000001", started().getData().getSchemeSpecificPart());
        tap(screen, R.id.callUs2);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+37100000002", dial.getData().getSchemeSpecificPart());
    }

    public static MainActivity startMenu() throws Exception {
        // The onboarding flag is stored before launch so that the app opens straight on the start
        // menu.
        new Settings(RuntimeEnvironment.getApplication()).setOnboardingSeenPref(true);
        MainActivity screen = (MainActivity) AppRunner.launch();
        // Drops whatever launching started, so the first started() call returns the first intent a
        // test's tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return screen;
    }

    /** A tap on the screen's view, then time for the click debouncing to end. */
    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // A predicate that is never true turns waitUntil into a plain 100 ms run of the main
        // thread.
        AppRunner.waitUntil(() -> false, 100);
    }

    public static Intent started() {
        // Each call removes the next started intent from Robolectric's queue; it returns null once
        // the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Draws a few frames: pagers and drawers move while they are drawn. */
    public static void settle(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // The bitmap is sized from the decor view, so the window must already be laid out; a zero
        // width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 draws with 20 ms of main-thread time between them, about 600 ms in all.
        for (int i = 0; i < 30; i++) {
            root.draw(canvas);
            AppRunner.waitUntil(() -> false, 20);
        }
    }

    /** The intent inside the chooser that the app started. */
    public static Intent chosen() {
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The assertion above fails the test unless the next started intent is a chooser; the
        // intent offered to the user is the one in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
