/*
 * Tests the queue-ticket flow against the test server whose address comes from the server.url
 * system property. They cover picking an office and a service from the maps screen, following a
 * ticket while desk operators change its status, and refreshing tickets stored by an earlier run.
 * The hook that runs before and after each test nulls InoutApi's static fields, so every test gets
 * a fresh instance. desk() changes a ticket on the server the way an operator would, and the
 * assertions wait for the app's screen, stored tickets and notifications to follow. Notifications
 * are looked up by ticket id through Robolectric's shadow notification manager.
 */
package lv.pasts.app.ui.inout.fragments.ticket;

import static java.util.Arrays.asList;
import static lv.pasts.app.ui.maps.MapsJobsTest.menu;
import static lv.pasts.app.ui.maps.MapsJobsTest.row;
import static lv.pasts.app.ui.maps.MapsJobsTest.start;
import static lv.pasts.app.ui.maps.MapsJobsTest.tap;
import static lv.pasts.app.ui.maps.MapsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import io.inout.InoutApi;
import io.inout.models.Ticket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import stubserver.StubServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Job 3 of issue 13 (queue tickets), the ticket screen's status branches, the refresh of stored tickets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QueueJobsTest {

    /** InoutApi lives as long as the process: each test starts as a new process would. */
    @Before
    @After
    public void newProcess() throws ReflectiveOperationException {
        // Both static fields are reset by reflection; if either field is renamed, getDeclaredField
        // throws and every test in the class fails.
        for (String name : new String[]{"instance", "tickets"}) {
            Field f = InoutApi.class.getDeclaredField(name);
            f.setAccessible(true);
            // A null target in set is accepted only because both fields are static.
            f.set(null, null);
        }
    }

    /** What a desk's operator does to a ticket on the queue server. */
    private static void desk(int ticket, String status, String desk) throws IOException {
        // The URL is the server base, then /binary/tickets/, the ticket id and the new status; for
        // example, desk(1, "closed", "1") posts desk=1 to /binary/tickets/1/closed.
        Request request = new Request.Builder().url(System.getProperty("server.url") + "/binary/tickets/" + ticket + "/" + status)
                .post(new FormBody.Builder().add("desk", desk).build()).build();
        // try-with-resources closes the response; a status outside 2xx fails the test.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static String string(int text) {
        return RuntimeEnvironment.getApplication().getString(text);
    }

    private static InoutApi inout() {
        return InoutApi.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The queue item, its only office with a queue, then the service at that index: the ticket screen. */
    private static Activity takeTicket(int service) throws IOException {
        // start, menu, row, tap and waitFor come from MapsJobsTest; waitFor returns the texts on
        // screen once the given text appears.
        Activity a = start();
        menu(a, R.id.scrollmenu_stayInQueue);
        List<String> offices = waitFor(a, "Rīga 10");
        assertFalse(offices.contains("Ādaži"));
        tap(row(a, 0));
        assertTrue(waitFor(a, "Sūtījumu nosūtīšana").contains("Sūtījumu izsniegšana"));
        // service is a child index in the services container: takeTicket(0) picks the first
        // service in the list, takeTicket(1) the second.
        tap(((ViewGroup) a.findViewById(R.id.services)).getChildAt(service));
        return a;
    }

    @Test
    public void takeTicketFollowQueueAndCancel() throws Exception {
        Activity a = takeTicket(0);
        // 3 waiting before it, 240 s each: the socket's first queue event gives 12 minutes
        assertTrue(waitFor(a, a.getString(R.string.minutesToWait, 12.0)).containsAll(asList("A004", "Sūtījumu izsniegšana",
                a.getString(R.string.peopleBeforeYou, 3))));
        // Notifications are keyed by ticket id, as ids 2 and 4 show in the stored-tickets test, so
        // 5 is the id of the ticket just taken.
        Notification n = notifications().getNotification(5);
        assertEquals("Biļete A004", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(a.getString(R.string.channel_id_queues), n.getChannelId());

        // Closing ticket 1 takes one of the three ahead out of the queue: 2 × 240 s gives the 8
        // minutes awaited next.
        desk(1, "closed", "1");
        waitFor(a, a.getString(R.string.minutesToWait, 8.0));

        tap(a.findViewById(R.id.cancelButton));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(a, a.getString(R.string.ticket_cancelled_title)).contains(a.getString(R.string.ticket_back_to_main)));
        assertTrue(inout().isNoTickets());
        // A cancelled ticket leaves the store empty and takes its notification with it.
        assertNull(notifications().getNotification(5));

        // Back in the app, the screen of the cancelled ticket takes no new one.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        AppRunner.waitUntil(() -> false, 1000);
        assertTrue(inout().isNoTickets());
    }

    @Test
    public void ticketScreenFollowsPostponedServicingAndClosed() throws Exception {
        Activity a = takeTicket(1);
        waitFor(a, "B002");
        View cancel = a.findViewById(R.id.cancelButton);
        View deskNumber = a.findViewById(R.id.deskNumber);
        // Before any status change, the ticket still waiting can be cancelled and the called-soon
        // view is hidden.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertFalse(a.findViewById(R.id.willBeCalledSoon).isShown());

        // A postponed ticket has no desk, which is why the desk field is empty and the desk number
        // view is gone.
        desk(5, "postponed", "");
        waitFor(a, a.getString(R.string.ticket_postponed_title));
        assertEquals(View.GONE, deskNumber.getVisibility());

        // While servicing, the screen shows desk 3 and cancelling is still offered.
        desk(5, "servicing", "3");
        assertTrue(waitFor(a, a.getString(R.string.ticket_servicing_title)).contains("3"));
        assertEquals(View.VISIBLE, deskNumber.getVisibility());
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // A closed ticket hides cancel and the desk number and is removed from the store.
        desk(5, "closed", "3");
        waitFor(a, a.getString(R.string.ticket_closed_title));
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals(View.GONE, deskNumber.getVisibility());
        assertTrue(inout().isNoTickets());

        tap(a.findViewById(R.id.btnBackToMain));
        waitFor(a, "Stāties rindā");
        assertTrue(AppRunner.texts(a).contains("Pakomāti"));
    }

    @Test
    public void storedTicketsRefreshedAtStartAndNotificationOpensTicket() throws Exception {
        // Stored from an earlier run: 2 has changed on the server since, 4 has not, 99 is unknown to it.
        RuntimeEnvironment.getApplication().getSharedPreferences("inout-storage", Context.MODE_PRIVATE).edit().putString("tickets", "["
                + "{\"id\":2,\"number\":\"A002\",\"status\":\"postponed\",\"serviceName\":\"Sūtījumu izsniegšana\",\"callTime\":0,\"ticketsBefore\":0},"
                + "{\"id\":4,\"number\":\"B001\",\"status\":\"waiting\",\"serviceName\":\"Sūtījumu nosūtīšana\",\"callTime\":0,\"ticketsBefore\":0},"
                + "{\"id\":99,\"number\":\"C001\",\"status\":\"waiting\",\"serviceName\":\"Sūtījumu izsniegšana\",\"callTime\":0,\"ticketsBefore\":5}]").commit();
        start();
        // Two notifications are expected, one for each ticket the server knows (2 and 4), and none
        // for 99.
        AppRunner.waitUntil(() -> notifications().size() == 2, 5000);

        assertEquals(2, inout().getTicketCount());
        // Refreshing drops a ticket the server does not know, both from memory and from the stored
        // JSON checked below.
        assertNull(inout().getTicket(99));
        Ticket changed = inout().getTicket(2);
        // Ticket 2 takes the server's values: waiting with one ticket ahead, in place of the
        // stored postponed with none.
        assertEquals("waiting", changed.status);
        assertEquals(1, changed.ticketsBefore);
        assertEquals("B001", inout().getTicket(4).number);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("inout-storage", Context.MODE_PRIVATE)
                .getString("tickets", "").contains("C001"));
        // the known ones stay in the notifications, with the server's status
        assertEquals(string(R.string.status_willInformYouWhenCalled), notifications().getNotification(2).extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notifications().getNotification(4));
        assertNull(notifications().getNotification(99));

        // follow starts the intent saved in the notification's PendingIntent, so the screen opened
        // is the one a tap on ticket 2's notification would open.
        Activity b = AppRunner.follow(shadowOf(notifications().getNotification(2).contentIntent).getSavedIntent());
        assertTrue(waitFor(b, "A002").containsAll(asList(b.getString(R.string.ticket_have_ticket), "Sūtījumu izsniegšana",
                b.getString(R.string.peopleBeforeYou, 1))));

        // Offline, the fourth failed refresh in a row tells the user, on the queue channel.
        StubServer.stop();
        for (int i = 0; i < 4; i++) {
            // Per the comment above, only the fourth failure in a row posts the notification with
            // id 1; the sleep keeps one failure from overlapping the next.
            inout().refreshTickets(RuntimeEnvironment.getApplication(), false);
            // one at a time: each failure counts on an OkHttp thread of its own
            Thread.sleep(300);
        }
        // Polls for up to 5 s, since the failures are counted off the main thread.
        AppRunner.waitUntil(() -> notifications().getNotification(1) != null, 5000);
        assertEquals(string(R.string.channel_id_queues), notifications().getNotification(1).getChannelId());
    }
}
