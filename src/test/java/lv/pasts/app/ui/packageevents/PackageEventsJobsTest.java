/*
 * Checks the package events screen: events ordered newest first, with only the newest title in
 * white, the follow button toggling between the tracking DELETE and POST requests, and deletion
 * returning to the list. Two packages are searched first so that one row remains after the delete.
 * Helpers come from PackageScreens.
 */
package lv.pasts.app.ui.packageevents;

import static lv.pasts.app.ui.packages.PackageScreens.back;
import static lv.pasts.app.ui.packages.PackageScreens.openList;
import static lv.pasts.app.ui.packages.PackageScreens.requests;
import static lv.pasts.app.ui.packages.PackageScreens.rowTexts;
import static lv.pasts.app.AppRunner.top;
import static lv.pasts.app.ui.packages.PackageScreens.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import lv.pasts.app.ui.packages.PackageListFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PackageEventsJobsTest {

    @Test
    public void eventsNewestFirstSubscriptionAndDelete() throws Exception {
        Activity a = openList();
        search(a, "RR123456785LV");
        back(a);
        // The second search leaves the events screen of CP987654325LV open for the checks below.
        search(a, "CP987654325LV");

        RecyclerView events = a.findViewById(R.id.eventsRecyclerView);
        List<String> texts = AppRunner.texts(a);
        // Smaller indexes in the texts mean earlier on screen, so these two checks prove
        // newest-first order.
        assertTrue(texts.indexOf("Sūtījums izsniegts") < texts.indexOf("Piegāde neizdevās"));
        assertTrue(texts.indexOf("Piegāde neizdevās") < texts.indexOf("Sūtījums pieņemts"));
        assertEquals(Color.WHITE, ((TextView) events.getChildAt(0).findViewById(R.id.lastEventTitle)).getCurrentTextColor());
        // Child 2 is the oldest event, whose title is not white.
        assertNotEquals(Color.WHITE, ((TextView) events.getChildAt(2).findViewById(R.id.lastEventTitle)).getCurrentTextColor());

        Button subscribe = a.findViewById(R.id.subscribeButton);
        assertEquals("Nesekot", subscribe.getText().toString());
        subscribe.performClick();
        AppRunner.waitUntil(() -> subscribe.getText().toString().equals("Sekot"), 5000);
        // The prefix matches a DELETE for any tracking id.
        assertEquals(1, requests("DELETE /api/tracking/").size());
        subscribe.performClick();
        AppRunner.waitUntil(() -> subscribe.getText().toString().equals("Nesekot"), 5000);
        // The count is 2 because the search already sent one tracking POST for this number before
        // the second click.
        assertEquals(2, requests("POST /api/tracking {\"parcelNumber\":\"CP987654325LV\"}").size());

        a.findViewById(R.id.deletePackageButton).performClick();
        // The list must both be on top and have lost the deleted row before the checks run.
        AppRunner.waitUntil(() -> top(a) instanceof PackageListFragment && rowTexts(a).size() == 1, 5000);
        // The list shows the number split by thin spaces, U+2009.
        assertEquals("RR\u2009123456785\u2009LV", rowTexts(a).get(0).get(0));
    }
}
