/*
 * Exercises the profile screen end to end under Robolectric at a fixed 360×640 dp screen. Each
 * test signs the seeded user in through LoginJobsTest's helpers, drives views by clicks and drawer
 * actions, and then checks both the texts on screen and what AppRunner.server reports for the
 * user. The address tests hand each search screen's result back to the profile with receiveResult,
 * because Robolectric does not run a started activity by itself. userPackages reads the app's
 * SQLite file directly to check what logout removed.
 */
package lv.pasts.app.ui.profile;

import static lv.pasts.app.ui.login.LoginJobsTest.launchHome;
import static lv.pasts.app.ui.login.LoginJobsTest.signIn;
import static lv.pasts.app.ui.login.LoginJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import lv.pasts.app.app.Settings;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Profile, its address picker, saved card and logout, run from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileJobsTest {
    /**
     * The home screen's tile text; the tests take its presence among the screen texts as the sign
     * that the app went back home.
     */
    private static final String HOME_TILE = "Pasta nodaļas";

    /** Signs the seeded user in from the toolbar's profile button and waits for the profile. */
    private static Activity signedInProfile() throws Exception {
        Activity a = launchHome();
        signIn(a, R.id.your_profile_button_unauthorized);
        // The street of the seeded address is the sign that the profile has loaded; the wait
        // allows up to 5 seconds.
        assertTrue(AppRunner.waitUntil(() -> AppRunner.texts(a).contains("Brīvības iela"), 5000));
        return a;
    }

    /** A drawer item, through the drawer's own listener. */
    private static void menu(Activity a, int item) {
        ((NavigationView) a.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
        // The condition never holds, so the wait runs out its whole 100 ms before the caller looks
        // at the screen.
        AppRunner.waitUntil(() -> false, 100);
    }

    /** Taps the field, types the query in the search screen, and taps the row named name. */
    private static void pick(Activity a, int field, String query, String name) {
        tap(a, field);
        // The tap on the field must have started an activity for result; receiveResult below is
        // matched against this same intent.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, request.intent).setup().get();
        ((EditText) search.findViewById(R.id.search)).setText(query);
        AppRunner.waitUntil(() -> false, 200);
        RecyclerView rows = search.findViewById(R.id.search_results);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.addressName);
            // With a non-empty query every visible row must read exactly name, so "riga" must
            // narrow the list to "Rīga" alone; an empty query skips this check.
            assertTrue(query + " filters " + row.getText(), row.getText().toString().equals(name) || query.isEmpty());
            // Each row reading name is clicked through its container; with no such row nothing is
            // clicked, but the search screen's result is still handed back below.
            if (row.getText().toString().equals(name)) {
                rows.getChildAt(i).findViewById(R.id.container).performClick();
            }
        }
        // Delivers the search screen's result code and intent to the profile, as the system would
        // when the search screen finishes.
        shadowOf(a).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Gives the profile 500 ms to apply the picked value and show or clear the dependent
        // fields.
        AppRunner.waitUntil(() -> false, 500);
    }

    private static String value(Activity a, int field) {
        // Reads the field_value text inside the compound field with the given id, for example the
        // county name in counties_field.
        return ((TextView) a.findViewById(field).findViewById(R.id.field_value)).getText().toString();
    }

    private static void editAddress(Activity a) {
        // Editing starts with a confirmation dialog; its positive button opens the address picker,
        // whose county field must appear within 3 seconds.
        a.findViewById(R.id.address_search_fragment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRunner.waitUntil(() -> a.findViewById(R.id.counties_field).isShown(), 3000));
    }

    /**
     * The seeded profile shows phone, city, street, building and apartment with no saved card;
     * after a card is put on the server and the tokens are expired, reopening must show the card
     * and store a new access token.
     */
    @Test
    public void profileShowsPhoneAddressAndCardAndRefreshesAnExpiredToken() throws Exception {
        Activity a = signedInProfile();
        List<String> texts = AppRunner.texts(a);
        assertTrue(texts.containsAll(List.of("21234567", "Rīga", "Brīvības iela", "32", "5")));
        assertFalse(a.findViewById(R.id.saved_card_container).isShown());

        AppRunner.server("PUT", "/api/user/savePaymentCard", "{\"id\":\"4111111111111234\"}");
        StubServer.expireAccessTokens();
        // The token held before the reopen; assertNotEquals below shows it was replaced, not
        // reused.
        String expired = new Settings(a).getAccessToken();
        menu(a, R.id.scrollmenu_profile);
        // The mask keeps the last four digits of the saved id 4111111111111234, giving "****
        // 1234".
        assertTrue(AppRunner.waitUntil(() -> AppRunner.texts(a).contains("**** 1234"), 5000));
        assertNotEquals(expired, new Settings(a).getAccessToken());
    }

    /**
     * With both tokens refused, the app must drop them (stored as empty strings) and return to the
     * home tile.
     */
    @Test
    public void refusedRefreshAfter401LogsOut() throws Exception {
        Activity a = signedInProfile();
        AppRunner.server("POST", "/api/user/logout", "{}"); // the session ends on the server: both tokens refused
        menu(a, R.id.scrollmenu_profile);
        assertTrue(AppRunner.waitUntil(() -> AppRunner.texts(a).contains(HOME_TILE), 5000));
        assertEquals("", new Settings(a).getAccessToken());
        assertEquals("", new Settings(a).getRefreshToken());
    }

    @Test
    public void changeAddressSavesItOnTheServer() throws Exception {
        Activity a = signedInProfile();
        editAddress(a);
        // Save stays disabled while no level has been picked.
        assertFalse(a.findViewById(R.id.save_profile_button).isEnabled());
        pick(a, R.id.counties_field, "riga", "Rīga");
        pick(a, R.id.cities_field, "", "Rīga");
        pick(a, R.id.streets_field, "briv", "Brīvības iela");
        pick(a, R.id.buildings_field, "32", "32");
        pick(a, R.id.apartments_field, "6", "6");
        // Save may enable only after the apartment, the last level, is picked.
        assertTrue(AppRunner.waitUntil(() -> a.findViewById(R.id.save_profile_button).isEnabled(), 3000));

        tap(a, R.id.save_profile_button);
        // Polls until the latest dialog has a cancel_button; tapping it must then land on the home
        // tile.
        assertTrue(AppRunner.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button) != null, 3000));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertTrue(AppRunner.waitUntil(() -> AppRunner.texts(a).contains(HOME_TILE), 3000));
        // The server's user record must carry the combined address: street, building 32, apartment
        // 6, city and postal code.
        assertTrue(AppRunner.server("GET", "/api/user", null).contains("\"fullAddress\":\"Brīvības iela 32-6, Rīga, LV-1011\""));
    }

    /**
     * Changing the county after a deeper chain of picks must clear the city, hide the lower levels
     * and disable save again.
     */
    @Test
    public void changedUpperLevelClearsTheLevelsBelow() throws Exception {
        Activity a = signedInProfile();
        editAddress(a);
        pick(a, R.id.counties_field, "", "Ādažu novads");
        pick(a, R.id.cities_field, "", "Ādaži");
        pick(a, R.id.streets_field, "", "Gaujas iela");
        // Picking a street shows the building field, so there are lower levels for the county
        // change to clear.
        assertTrue(a.findViewById(R.id.buildings_field).isShown());

        pick(a, R.id.counties_field, "", "Rīga");
        assertEquals("Rīga", value(a, R.id.counties_field));
        assertTrue(a.findViewById(R.id.cities_field).isShown());
        assertEquals("", value(a, R.id.cities_field));
        assertFalse(a.findViewById(R.id.parishes_field).isShown());
        assertFalse(a.findViewById(R.id.streets_field).isShown());
        assertFalse(a.findViewById(R.id.buildings_field).isShown());
        assertFalse(a.findViewById(R.id.save_profile_button).isEnabled());
    }

    @Test
    public void deleteSavedCardAfterConfirming() throws Exception {
        Activity a = signedInProfile();
        AppRunner.server("PUT", "/api/user/savePaymentCard", "{\"id\":\"4111111111111234\"}");
        menu(a, R.id.scrollmenu_profile);
        assertTrue(AppRunner.waitUntil(() -> AppRunner.texts(a).contains("**** 1234"), 5000));

        tap(a, R.id.delete_card);
        // The confirming dialog's own button reuses the delete_card id.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_card).performClick();
        assertTrue(AppRunner.waitUntil(() -> !a.findViewById(R.id.saved_card_container).isShown(), 5000));
        assertTrue(AppRunner.server("GET", "/api/user", null).contains("\"paymentCard\":null"));
    }

    @Test
    public void logoutClearsTokensAndUserPackagesAndGoesHome() throws Exception {
        Activity a = signedInProfile();
        menu(a, R.id.scrollmenu_followPackages);
        // Opening the followed packages loads the user's packages; the poll also waits out the -1
        // that userPackages returns before the table exists.
        assertTrue(AppRunner.waitUntil(() -> userPackages(a) > 0, 5000));
        menu(a, R.id.scrollmenu_profile);
        AppRunner.waitUntil(() -> AppRunner.texts(a).contains("Brīvības iela"), 5000);

        tap(a, R.id.logout);
        assertTrue(AppRunner.waitUntil(() -> AppRunner.texts(a).contains(HOME_TILE), 3000));
        // Zero, not -1: the table still exists, and only the user's rows are gone.
        assertEquals(0, userPackages(a));
        assertEquals("", new Settings(a).getAccessToken());
        assertEquals("", new Settings(a).getRefreshToken());
    }

    /** User packages in the app's database; -1 while the app has not created its table yet. */
    private static int userPackages(Activity a) {
        // Flags 0 opens the file read-write without creating it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(a.getDatabasePath("pasts.sqlite3").getPath(), null, 0);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM package WHERE isUserPackage = 1", null)) {
            c.moveToFirst();
            return c.getInt(0);
        } catch (SQLiteException e) {
            return -1;
        } finally {
            db.close();
        }
    }
}
