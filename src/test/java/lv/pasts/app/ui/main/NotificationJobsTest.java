/*
 * Drives the app under Robolectric through its push paths: a package-update push handled while the
 * app is in the background, and the device registration that follows OneSignal handing out a
 * player id. Each test marks onboarding as seen, launches through AppRunner, and then calls
 * private OneSignal members by reflection so the library's own code runs without its server. The
 * first test checks three things in turn: the stored "packages updated" flag, the snackbar and its
 * click on resume, and an opened notification leading to the events screen with one read request.
 * The second checks the PATCH and POST device requests recorded by StubServer across launches.
 */
package lv.pasts.app.ui.main;

import static lv.pasts.app.ui.packages.PackageScreens.requests;
import static lv.pasts.app.AppRunner.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import lv.pasts.app.api.PackageUpdatedNotificationExtender;
import lv.pasts.app.app.Settings;
import lv.pasts.app.ui.packageevents.PackageEventsFragment;
import lv.pasts.app.ui.packages.PackageListFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationJobsTest {

    /**
     * Robolectric gives each test a fresh application, and Settings objects built on it share the
     * preferences the app reads at launch.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used to move the activity through its lifecycle by hand, so the same activity can be sent to
     * the background and brought back without being finished.
     */
    private final Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();

    /** A push as OneSignal's receiver bundles it: alert text, and "custom" with id and additional data. */
    private static JSONObject push(String packageNumber) throws Exception {
        JSONObject data = new JSONObject().put("package_number", packageNumber);
        return new JSONObject().put("alert", "Sūtījuma statuss ir mainījies")
                .put("custom", new JSONObject().put("i", "n-" + packageNumber).put("a", data).toString());
    }

    private void toBackground(Activity a) throws Exception {
        // Pause comes before stop, as the platform orders them, so the app's own lifecycle
        // callbacks see it leave the foreground.
        instrumentation.callActivityOnPause(a);
        instrumentation.callActivityOnStop(a);
        // The condition is never true, so this only runs queued work for the full 3 seconds; the
        // result is ignored.
        AppRunner.waitUntil(() -> false, 3000);
        // OneSignal watches activities only in the first application of this JVM (its statics
        // outlive each test's application), so the background state it notes is set here too.
        Field foreground = OneSignal.class.getDeclaredField("foreground");
        foreground.setAccessible(true);
        foreground.set(null, false);
    }

    @Test
    public void pushesShowTheSnackbarAndOpenThePackage() throws Exception {
        new Settings(app).setOnboardingSeenPref(true);
        Activity a = AppRunner.launch();
        toBackground(a);

        // OneSignal's job queue hands the extender its work intent; drawing the notification
        // afterwards needs android.support's NotificationCompat, which is not on this classpath.
        Intent work = new Intent("com.onesignal.NotificationExtender")
                .putExtra("json_payload", push("RR123456785LV").toString())
                .putExtra("timestamp", System.currentTimeMillis() / 1000);
        // The service is only created, not started, so nothing runs until onHandleWork is called
        // directly below.
        PackageUpdatedNotificationExtender extender = Robolectric.buildService(PackageUpdatedNotificationExtender.class, work).create().get();
        // onHandleWork is declared on NotificationExtenderService, not on the subclass, so it is
        // looked up there and opened with setAccessible.
        Method onHandleWork = NotificationExtenderService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        try {
            onHandleWork.invoke(extender, work);
        } catch (InvocationTargetException e) {
            // Only a cause whose message starts with "android/support/" passes here, because that
            // failure comes after the extender's own work.
            assertTrue(e.getCause().getMessage().startsWith("android/support/"));
        }
        // The extender stored the flag before the failure; the resumed activity reads it to decide
        // whether to show the snackbar.
        assertTrue(new Settings(app).getPackagesUpdated());

        // Restart, start and resume replay a return from the background in the platform's order,
        // so the activity re-reads the flag.
        instrumentation.callActivityOnRestart(a);
        instrumentation.callActivityOnStart(a);
        instrumentation.callActivityOnResume(a);
        View snackbar = a.findViewById(R.id.packageSnackbar);
        assertEquals(View.VISIBLE, snackbar.getVisibility());
        assertTrue(AppRunner.waitUntil(() -> AppRunner.texts(a).contains("Jūsu sūtījumu statuss ir mainījies"), 1000));
        snackbar.performClick();
        // The wait's result is ignored, so the next line repeats the check as an assertion.
        AppRunner.waitUntil(() -> top(a) instanceof PackageListFragment, 3000);
        assertTrue(top(a) instanceof PackageListFragment);
        assertEquals(View.GONE, snackbar.getVisibility());

        toBackground(a);
        // The notification id matches push's "i" value, so OneSignal treats this as opening the
        // same notification.
        OneSignal.handleNotificationOpen(app, new JSONArray().put(push("RR123456785LV")), false, "n-RR123456785LV");
        // Robolectric records the started activity instead of running it; AppRunner.follow turns
        // the recorded intent into a live activity.
        AppRunner.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 3000);
        Activity opened = AppRunner.follow(shadowOf(app).getNextStartedActivity());
        AppRunner.waitUntil(() -> top(opened) instanceof PackageEventsFragment, 5000);
        assertTrue(AppRunner.texts(opened).contains("RR123456785LV"));
        // Exactly one read request with this package number in its body must reach the server.
        assertEquals(1, requests("PUT /api/me/notifications/read {\"packageNumber\":\"RR123456785LV\"}").size());
    }

    @Test
    public void startRegistersTheDevicePatchingFirst() throws Exception {
        new Settings(app).setOnboardingSeenPref(true);
        // A first launch sets up the app and OneSignal before the player id arrives.
        AppRunner.launch();
        // OneSignal's own step when its server hands out a player id; its last part, a custom tab
        // set-up, needs android.support classes that are not on this classpath.
        Method registered = OneSignal.class.getDeclaredMethod("updateUserIdDependents", String.class);
        registered.setAccessible(true);
        try {
            // The method is static, so the receiver is null; "player-1" becomes the oneSignalId in
            // the device request bodies below.
            registered.invoke(null, "player-1");
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause().getMessage().startsWith("android/support/"));
        }
        AppRunner.waitUntil(() -> false, 1000);

        // A new server knows no device: the patch fails and the device is added.
        AppRunner.launch();
        AppRunner.waitUntil(() -> requests("POST /api/tracking/devices").size() == 1, 3000);
        // The body starts with a space because each recorded request is "METHOD /path" followed by
        // a space and the body; appId is read from Settings.
        String body = " {\"appId\":\"" + new Settings(app).getAppId() + "\",\"oneSignalId\":\"player-1\"}";
        List<String> devices = new ArrayList<>(requests("PATCH /api/tracking/devices"));
        devices.addAll(requests("POST /api/tracking/devices"));
        // The PATCH list and the POST list are joined, so the check requires one request of each,
        // both carrying the same body.
        assertEquals(Arrays.asList("PATCH /api/tracking/devices" + body, "POST /api/tracking/devices" + body), devices);

        // The next start patches the known device only.
        AppRunner.relaunch();
        AppRunner.waitUntil(() -> requests("PATCH /api/tracking/devices").size() == 2, 3000);
        assertEquals(2, requests("PATCH /api/tracking/devices" + body).size());
        assertEquals(1, requests("POST /api/tracking/devices").size());
    }
}
