/*
 * One long test walks the redirect flow with the RedirectSteps helpers, starting from a logged-in
 * redirect list. At several screens it opens the abort dialog: abort returns the question shown,
 * answering "no" must leave the same screen, and answering "yes" must land on StartMenuFragment.
 * It covers the new-number screen, payment, package info and destination choice. The last leg
 * picks a post office again and checks that its address reaches the destination screen with the
 * next button enabled.
 */
package lv.pasts.app.ui.main;

import static lv.pasts.app.ui.redirectlist.RedirectSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lv.pasts.app.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RedirectAbortJobsTest {

    /**
     * Job 6: abort on each step, from the number to the payment, asks first ("no" stays, "yes"
     * goes home); a redirect started again after the aborts takes its new destination.
     */
    @Test
    public void abortAtEachStep() throws Exception {
        // loginToRedirects returns the activity already on the redirect list, which the later taps
        // rely on.
        Activity a = loginToRedirects();
        String question = a.getString(R.string.dlg_abort_redirect_question);
        tap(a, R.id.new_redirect_button, "RedirectNewFragment");
        // The same string resource is expected for every abort, so one question text serves all
        // steps.
        assertEquals(question, abort(a, false));
        waitFor(a, "RedirectNewFragment");
        enterNumber(a, "RR123456785LV");
        waitFor(a, "RedirectChooseDestinationFragment");
        pick(a, 3);
        tapRow(a, R.id.item_list, "Rīga 10");
        tapInDialog(R.id.accept);
        waitFor(a, "RedirectChooseDestinationFragment");
        tap(a, R.id.next_step_button, "PaymentFragment");
        // Aborting at payment, after a destination was accepted, still asks first and then goes
        // home.
        assertEquals(question, abort(a, true));
        waitFor(a, "StartMenuFragment");

        tap(a, R.id.redirect_button, "RedirectListFragment");
        tap(a, R.id.new_redirect_button, "RedirectNewFragment");
        assertEquals(question, abort(a, true));
        waitFor(a, "StartMenuFragment");

        tap(a, R.id.redirect_button, "RedirectListFragment");
        // Tapping an existing redirect row opens PackageInfoFragment instead of the number entry
        // screen.
        tapRow(a, R.id.redirectsRecyclerView, "RR123456785LV");
        waitFor(a, "PackageInfoFragment");
        assertEquals(question, abort(a, true));
        waitFor(a, "StartMenuFragment");

        tap(a, R.id.redirect_button, "RedirectListFragment");
        tapRow(a, R.id.redirectsRecyclerView, "RR123456785LV");
        tap(a, R.id.next_step_button, "RedirectChooseDestinationFragment");
        // Answering "no" keeps the destination screen, so the next abort below starts from the
        // same place.
        assertEquals(question, abort(a, false));
        waitFor(a, "RedirectChooseDestinationFragment");
        assertEquals(question, abort(a, true));
        waitFor(a, "StartMenuFragment");

        // Started again, the post office chosen on the map reaches the new destination screen.
        tap(a, R.id.redirect_button, "RedirectListFragment");
        tapRow(a, R.id.redirectsRecyclerView, "RR123456785LV");
        tap(a, R.id.next_step_button, "RedirectChooseDestinationFragment");
        pick(a, 3);
        tapRow(a, R.id.item_list, "Rīga 10");
        tapInDialog(R.id.accept);
        waitFor(a, "RedirectChooseDestinationFragment");
        // The address belongs to the office picked in this run, and the enabled next button shows
        // the choice was taken after the earlier aborts.
        assertEquals("Brīvības iela 32, Rīga", ((TextView) a.findViewById(R.id.addressTv)).getText().toString());
        assertTrue(a.findViewById(R.id.next_step_button).isEnabled());
    }
}
