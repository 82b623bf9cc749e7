/*
 * Walks a new redirect through every destination kind the type spinner offers. Address kinds go
 * through the search screens via pickAddress, and station kinds through a map list via
 * chooseOnMap. After each choice, pay checks the payment step and the server, then goes back so
 * the next kind can be chosen. The test then hides one kind in the menu answer and relaunches, and
 * finally stops the server to check the connection error; waitFor fails as soon as an expected
 * screen does not appear.
 */
package lv.pasts.app.ui.redirectChooseDestination;

import static lv.pasts.app.AppRunner.texts;
import static lv.pasts.app.ui.redirectlist.RedirectSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChooseDestinationJobsTest {

    /**
     * Job 4, each kind: the stand-in resolves the type and id that the app sent into the
     * redirect's destination and the kind's price, which the payment step shows.
     */
    @Test
    public void eachKindOfDestination() throws Exception {
        Activity a = loginToRedirects();
        tap(a, R.id.new_redirect_button, "RedirectNewFragment");
        enterNumber(a, "RR123456785LV");
        waitFor(a, "RedirectChooseDestinationFragment");
        // Five entries while every kind is visible; positions 1 to 4 are picked below.
        assertEquals(5, ((Spinner) a.findViewById(R.id.destination_type_spinner)).getCount());

        // Position 1 opens the address picker; its five levels end at apartment 6, giving the
        // destination "Brīvības iela 32-6, Rīga, LV-1011".
        pick(a, 1);
        waitFor(a, "RedirectChooseDestinationAddressFragment");
        pickAddress(a, R.id.counties_field, "Rīga");
        pickAddress(a, R.id.cities_field, "Rīga");
        pickAddress(a, R.id.streets_field, "Brīvības iela");
        pickAddress(a, R.id.buildings_field, "32");
        pickAddress(a, R.id.apartments_field, "6");
        tap(a, R.id.confirm_address_button, "RedirectChooseDestinationFragment");
        pay(a, "2.99 EUR", "Brīvības iela 32-6, Rīga, LV-1011");

        pick(a, 2);
        // Positions 2 and 4 first show an info dialog with their own text, and closing it opens
        // the map.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(a.getString(R.string.redirect_station_circle)));
        tapInDialog(R.id.close_button);
        waitFor(a, "RedirectMapFragment");
        chooseOnMap(a, "Degvielas uzpildes stacija Brīvības");
        pay(a, "1.99 EUR", "Degvielas uzpildes stacija Brīvības, Brīvības iela 90, Rīga");

        pick(a, 3);
        waitFor(a, "RedirectMapFragment");
        chooseOnMap(a, "Ādaži");
        // This kind's price shows as "Bezmaksas" rather than an amount.
        pay(a, "Bezmaksas", "Ādaži, Gaujas iela 16, Ādaži");

        pick(a, 4);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(a.getString(R.string.redirect_station_parcel)));
        tapInDialog(R.id.close_button);
        waitFor(a, "RedirectMapFragment");
        chooseOnMap(a, "Pakomāts Rīga Centrs");
        pay(a, "1.49 EUR", "Pakomāts Rīga Centrs, Brīvības iela 40, Rīga");

        // The menu answer hides parcel machines: the next start offers no such choice.
        StubServer.setMenuVisible(1, false);
        a = AppRunner.relaunch();
        // The relaunched app keeps the login and the redirect, so the list leads straight to its
        // package info and on to the destination step.
        tap(a, R.id.redirect_button, "RedirectListFragment");
        tapRow(a, R.id.redirectsRecyclerView, "RR123456785LV");
        waitFor(a, "PackageInfoFragment");
        tap(a, R.id.next_step_button, "RedirectChooseDestinationFragment");
        Spinner spinner = a.findViewById(R.id.destination_type_spinner);
        // With one kind hidden the spinner has four entries, and position 3 still holds "Pasta
        // nodaļa".
        assertEquals(4, spinner.getCount());
        assertEquals("Pasta nodaļa", spinner.getItemAtPosition(3));

        // The server out of reach: next says so, and the step stays.
        pick(a, 3);
        waitFor(a, "RedirectMapFragment");
        chooseOnMap(a, "Ādaži");
        StubServer.stop();
        // The toast count is taken before the click, so the wait below ends only on a toast shown
        // after it.
        int shown = ShadowToast.shownToastCount();
        a.findViewById(R.id.next_step_button).performClick();
        AppRunner.waitUntil(() -> ShadowToast.shownToastCount() > shown, 5000);
        assertEquals(a.getString(R.string.connectionError), ShadowToast.getTextOfLatestToast());
        // The app must stay on the destination choice rather than move to payment.
        waitFor(a, "RedirectChooseDestinationFragment");
    }

    private static void chooseOnMap(Activity a, String name) {
        tapRow(a, R.id.item_list, name);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(name));
        tapInDialog(R.id.accept);
        waitFor(a, "RedirectChooseDestinationFragment");
    }

    /** Next: the payment step with the price; the server holds the destination; back again. */
    private static void pay(Activity a, String price, String destination) throws Exception {
        tap(a, R.id.next_step_button, "PaymentFragment");
        assertEquals(price, ((TextView) a.findViewById(R.id.payment_amount)).getText().toString());
        String active = AppRunner.server("GET", "/api/redirects/active", null);
        // The body is the failure message; the redirect with id 3 must carry the chosen
        // destination text.
        assertTrue(active, active.contains("\"id\":\"3\"") && active.contains("\"destination\":\"" + destination + "\""));
        // Back returns to the destination choice for the next kind.
        a.onBackPressed();
        waitFor(a, "RedirectChooseDestinationFragment");
    }
}
