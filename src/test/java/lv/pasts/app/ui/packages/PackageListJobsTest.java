/*
 * Tests the tracked-package list: the empty placeholder, the order and persistence of tracked
 * numbers, tracking through search, row delete, and the logged-in list with subscription tabs.
 * Most tests open the list with PackageScreens and check screen texts together with requests
 * recorded by StubServer. One test binds PackagesAdapter rows directly, without an activity. The
 * last one checks that a rejected token clears the stored tokens and returns to the start menu.
 */
package lv.pasts.app.ui.packages;

import static lv.pasts.app.ui.packages.PackageScreens.back;
import static lv.pasts.app.ui.packages.PackageScreens.openList;
import static lv.pasts.app.ui.packages.PackageScreens.requests;
import static lv.pasts.app.ui.packages.PackageScreens.rowTexts;
import static lv.pasts.app.ui.packages.PackageScreens.rows;
import static lv.pasts.app.AppRunner.top;
import static lv.pasts.app.ui.packages.PackageScreens.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.database.PackageItem;
import lv.pasts.app.ui.StartMenuFragment;
import lv.pasts.app.ui.packageevents.PackageEventsFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PackageListJobsTest {

    @Test
    public void listShowsTrackedNumbersNewestFirstAfterTheEmptyPlaceholder() throws Exception {
        Activity a = openList();
        assertTrue(AppRunner.texts(a).contains("Sarakstā vēl nav neviena sūtījuma"));
        search(a, "CP987654325LV");
        back(a);
        search(a, "RR123456785LV");
        back(a);

        // The relaunch reloads the stored list; RR123456785LV, searched last, comes first.
        a = openList(AppRunner.relaunch());
        List<List<String>> rows = rowTexts(a);
        assertEquals(2, rows.size());
        assertEquals(Arrays.asList("RR\u2009123456785\u2009LV", "Rīga 10, Brīvības iela 32"), rows.get(0).subList(0, 2));
        assertEquals(Arrays.asList("CP\u2009987654325\u2009LV", "Ādaži, Gaujas iela 16"), rows.get(1).subList(0, 2));
        // At least one batch search for stored numbers is sent when the list loads.
        assertTrue(requests("GET /api/tracking/search?parcelNumber[]=").size() >= 1);
    }

    @Test
    public void searchTracksAFoundNumberAndOpensIt() throws Exception {
        Activity a = openList();
        // The input with spaces is accepted and shown as RR123456785LV, the number that is
        // tracked.
        search(a, "RR 1234 5678 5LV");
        assertTrue(top(a) instanceof PackageEventsFragment);
        assertTrue(AppRunner.texts(a).containsAll(Arrays.asList("RR123456785LV", "Nesekot", "Sūtījums nodots piegādei")));
        assertEquals(1, requests("POST /api/tracking {\"parcelNumber\":\"RR123456785LV\"}").size());
        back(a);

        // An unknown number leaves the list on top and shows a toast.
        search(a, "LV000000000XX");
        assertTrue(top(a) instanceof PackageListFragment);
        assertEquals("Sūtījums nav atrasts", ShadowToast.getTextOfLatestToast());

        // Searching an already tracked number opens it without a new search request, so the count
        // stays the same.
        int searches = requests("GET /api/tracking/search").size();
        search(a, "RR123456785LV");
        assertTrue(top(a) instanceof PackageEventsFragment);
        assertEquals(searches, requests("GET /api/tracking/search").size());
    }

    @Test
    public void rowDeleteRemovesATrackedPackage() throws Exception {
        Activity a = openList();
        search(a, "RR123456785LV");
        back(a);
        rows(a).getChildAt(0).findViewById(R.id.deleteButton).performClick();
        AppRunner.waitUntil(() -> rows(a).getChildCount() == 0, 5000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.followPackagesEmpty).getVisibility());
        assertEquals(1, requests("DELETE /api/tracking/S").size());
        // After a relaunch the list is still empty, so the delete was stored and not only shown.
        assertEquals(0, rows(openList(AppRunner.relaunch())).getChildCount());
    }

    @Test
    public void loggedInListHasTheUsersPackagesToSubscribe() throws Exception {
        // logIn stores tokens before the relaunch, so the list loads the user's packages.
        PackageScreens.logIn();
        Activity a = openList(AppRunner.relaunch());
        List<List<String>> rows = rowTexts(a);
        // User rows show numbers without thin spaces and join the place with the latest event.
        assertEquals(Arrays.asList("RR123456785LV", "Rīga 10, Brīvības iela 32 - Sūtījums nodots piegādei"), rows.get(0).subList(0, 2));
        assertEquals("CP987654325LV", rows.get(1).get(0));
        // Text 3 of a row is the subscribe button's label.
        assertEquals("Sekot", rows.get(0).get(3));

        rows(a).getChildAt(0).findViewById(R.id.subscribe).performClick();
        AppRunner.waitUntil(() -> rowTexts(a).get(0).contains("Nesekot"), 5000);
        // 501 is the id the server gives the first user package.
        assertEquals(1, requests("PUT /api/packages/501/subscribe").size());
        // The subscribed tab shows that package alone, and marks itself.
        a.findViewById(R.id.subscrBtn).performClick();
        AppRunner.waitUntil(() -> rowTexts(a).size() == 1, 5000);
        assertEquals("RR123456785LV", rowTexts(a).get(0).get(0));
        // The selected tab marks itself with the dark blue text colour.
        assertEquals(a.getColor(R.color.text_blue_dark), ((TextView) a.findViewById(R.id.subscrBtn)).getCurrentTextColor());
        a.findViewById(R.id.historyBtn).performClick();
        AppRunner.waitUntil(() -> rowTexts(a).size() == 2, 5000);
        // Back on the history tab both packages return, and the same button now unsubscribes.
        rows(a).getChildAt(0).findViewById(R.id.subscribe).performClick();
        AppRunner.waitUntil(() -> rowTexts(a).get(0).contains("Sekot"), 5000);
        assertEquals(1, requests("PUT /api/packages/501/unsubscribe").size());
    }

    /** A row bound again, to a user package with no location time, shows no date of the one before. */
    @Test
    public void aReboundRowShowsOnlyItsOwnDate() {
        PackageItem dated = new PackageItem("501");
        dated.setUserPackage(true);
        dated.setLatestLocationUpdatedAt(System.currentTimeMillis() / 1000);
        PackageItem undated = new PackageItem("502");
        undated.setUserPackage(true);
        // The adapter gets a null first argument; only binding is used, so the row never needs it.
        PackagesAdapter adapter = new PackagesAdapter(null, true);
        adapter.setPackageItems(new ArrayList<>(Arrays.asList(dated, undated)));
        // A FrameLayout on the application context serves as parent; view type 0 gives a plain
        // package row.
        PackagesAdapter.PackageItemViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        assertTrue(row.eventDate.length() > 0);
        // The same holder is bound again to the undated package, so any date left from the first
        // bind would show.
        adapter.onBindViewHolder(row, 1);
        // An empty text shows the earlier date was cleared rather than kept.
        assertEquals("", row.eventDate.getText().toString());
    }

    @Test
    public void aRejectedTokenOnTheUsersPackagesLogsOut() throws Exception {
        PackageScreens.logIn();
        Activity a = openList(AppRunner.relaunch());
        // After this the server rejects the stored access token, so the history request made by
        // the click fails.
        StubServer.expireAccessTokens();
        a.findViewById(R.id.historyBtn).performClick();
        AppRunner.waitUntil(() -> top(a) instanceof StartMenuFragment, 5000);
        assertTrue(top(a) instanceof StartMenuFragment);
        Settings settings = new Settings(RuntimeEnvironment.getApplication());
        // Logging out stores empty strings for both tokens.
        assertEquals("", settings.getAccessToken());
        assertEquals("", settings.getRefreshToken());
        assertTrue(AppRunner.texts(a).contains("Izsekot sūtījumu"));
    }
}
