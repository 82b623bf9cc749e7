/*
 * Tests the map screens for parcel machines, post offices and post boxes against the stub server.
 * Each test starts at the start menu through start(), opens a drawer item with menu(), and waits
 * with waitFor() until a known text appears. Markers are read by reflection from the map
 * fragment's private fields, so the search field can be checked against both the map and the list.
 * Detail buttons start intents that are read from Robolectric's record of started activities
 * through started(). The last test grants location permission with no location fix and checks that
 * distances stay hidden.
 */
package lv.pasts.app.ui.maps;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.model.MapItem;
import lv.pasts.app.data.model.Place;

/** Jobs 1, 2 and 4 of issue 13: parcel machines, post offices and boxes, lists without a location fix. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapsJobsTest {

    /** The start menu (onboarding already seen) against a fresh stand-in server. */
    public static Activity start() throws IOException {
        // The onboarding flag is stored before launch so the app opens on the start menu rather
        // than onboarding.
        new Settings(RuntimeEnvironment.getApplication()).setOnboardingSeenPref(true);
        return AppRunner.launch();
    }

    /** A drawer item, through the app's own listener. */
    public static void menu(Activity a, int item) {
        ((NavigationView) a.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
    }

    /** The screen's texts once one of them contains the text. */
    public static List<String> waitFor(Activity a, String text) {
        // The texts are joined by toString, so a match inside any single text is enough; on
        // timeout the texts are still returned and the caller's assertion fails.
        AppRunner.waitUntil(() -> AppRunner.texts(a).toString().contains(text), 5000);
        return AppRunner.texts(a);
    }

    /** A tap, and the main thread's work that follows it (a binding's click guard is reset there). */
    public static void tap(View v) {
        v.performClick();
        // Idling runs every task queued on the main looper, including work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View row(Activity a, int i) {
        // getChildAt indexes the laid-out child views, so i counts visible rows.
        return ((RecyclerView) a.findViewById(R.id.item_list)).getChildAt(i);
    }

    /** Names of the markers on the current screen's map stand-in. */
    @SuppressWarnings("unchecked")
    private static List<String> markers(Activity a) {
        try {
            // The screen in R.id.fragmentView holds the SupportMapFragment as a child at R.id.map;
            // its private "map" field gives the GoogleMap, and that object's "markers" field gives
            // the list.
            Fragment screen = ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragmentView);
            Field map = SupportMapFragment.class.getDeclaredField("map");
            Field markers = GoogleMap.class.getDeclaredField("markers");
            map.setAccessible(true);
            markers.setAccessible(true);
            List<String> names = new ArrayList<>();
            for (Marker m : (List<Marker>) markers.get(map.get(screen.getChildFragmentManager().findFragmentById(R.id.map)))) {
                // Each tag is either a Place or a MapItem; any other tag type would throw
                // ClassCastException.
                names.add(m.getTag() instanceof Place ? ((Place) m.getTag()).getName() : ((MapItem) m.getTag()).getName());
            }
            return names;
        } catch (ReflectiveOperationException e) {
            // Reflection errors become AssertionError, so callers need no checked exception.
            throw new AssertionError(e);
        }
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns and gives null once none remain,
        // which the draining loops depend on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void parcelMachinesOnMapAndListFilteredByAddressOpenDetails() throws Exception {
        Activity a = start();
        menu(a, R.id.scrollmenu_parcels);
        assertTrue(waitFor(a, "Pakomāts Ādaži").containsAll(asList("Pakomāts Rīga Centrs", "Brīvības iela 40, Rīga", "Pakomāts Ādaži", "Aizņemts")));
        // Markers come in list order, so the first list entry is the first marker.
        assertEquals(asList("Pakomāts Rīga Centrs", "Pakomāts Ādaži"), markers(a));

        ((EditText) a.findViewById(R.id.search)).setText("gaujas");
        // Setting the text alone starts the filter; the wait ends when a single marker remains.
        AppRunner.waitUntil(() -> markers(a).size() == 1, 5000);
        assertEquals(asList("Pakomāts Ādaži"), markers(a));
        // The list is filtered too, so the other machine's name is gone from the screen.
        assertFalse(AppRunner.texts(a).contains("Pakomāts Rīga Centrs"));

        tap(row(a, 0));
        assertTrue(waitFor(a, "Gaujas iela 16, Ādaži").containsAll(asList("Pakomāts Ādaži", "Aizņemts", "Maršruts")));
    }

    @Test
    public void postOfficesAndBoxesAroundMapCentreOrSearchOpenDetailsDialAndNavigate() throws Exception {
        Activity a = start();
        menu(a, R.id.scrollmenu_postOffices);
        waitFor(a, "Gaujas iela 16, Ādaži");
        // The post office screen shows every office from the server before any search.
        assertEquals(asList("Rīga 10", "Ādaži"), markers(a));
        ((EditText) a.findViewById(R.id.search)).setText("Brīvības");
        AppRunner.waitUntil(() -> markers(a).size() == 1, 5000);
        assertEquals(asList("Rīga 10"), markers(a));

        tap(row(a, 0));
        assertTrue(waitFor(a, "09:00-14:00").containsAll(asList("Rīga 10", "Brīvības iela 32, Rīga", "67008010\n67008011",
                "Pirmdiena", "08:00-19:00", "Piektdiena", "08:00-18:00", "Sestdiena", "09:00-14:00")));
        while (started() != null) ; // the location permission request
        // The loop above emptied the recorded intents, so the next started() call returns the dial
        // intent.
        tap(a.findViewById(R.id.call));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the first of the two numbers shown in the details is dialled.
        assertEquals("tel:67008010", dial.getDataString());
        tap(a.findViewById(R.id.navigate));
        // The navigation intent carries the office's coordinates in its data.
        assertEquals("google.navigation:q=56.9581,24.1217", started().getDataString());

        menu(a, R.id.scrollmenu_postBoxes);
        waitFor(a, "Pastkaste Brīvības iela 50");
        tap(row(a, 0));
        assertTrue(waitFor(a, "17:00").containsAll(asList("Brīvības iela 50, Rīga", "Pastkastes iztukšošanas laiks",
                "Darba dienās", "17:00", "Sestdiena", "12:00")));
        while (started() != null) ;
        // For post boxes, navigation starts from navigationButtonsBox rather than R.id.navigate.
        tap(a.findViewById(R.id.navigationButtonsBox));
        assertEquals("google.navigation:q=56.9612,24.1301", started().getDataString());
    }

    @Test
    public void withoutLocationFixListsAndDetailsShowNoDistance() throws Exception {
        // Permission is granted but no location fix is supplied, so distances cannot be computed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        Activity a = start();
        menu(a, R.id.scrollmenu_postBoxes);
        waitFor(a, "Pastkaste Brīvības iela 50");
        // List rows use INVISIBLE, which keeps the distance space; the details screen below uses
        // GONE.
        assertEquals(View.INVISIBLE, row(a, 0).findViewById(R.id.distance).getVisibility());

        menu(a, R.id.scrollmenu_parcels);
        waitFor(a, "Pakomāts Ādaži");
        assertEquals(View.INVISIBLE, row(a, 0).findViewById(R.id.distance).getVisibility());
        assertEquals(View.INVISIBLE, row(a, 1).findViewById(R.id.distance).getVisibility());
        tap(row(a, 0));
        waitFor(a, "Brīvības iela 40, Rīga");
        assertEquals(View.GONE, a.findViewById(R.id.distance).getVisibility());
    }
}
