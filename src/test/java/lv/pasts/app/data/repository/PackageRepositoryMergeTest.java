/*
 * Checks how getAllRecentPackages merges the server's answer with stored packages, through the
 * app's own component. Two numbers are stored first, one the server knows and one it does not. The
 * answer should update the first, leave the second as stored and add the user's packages from the
 * server.
 */
package lv.pasts.app.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import lv.pasts.app.AppRunner;
import lv.pasts.app.app.App;
import lv.pasts.app.data.database.PackageItem;
import lv.pasts.app.ui.packages.PackageScreens;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PackageRepositoryMergeTest {

    private final PackageRepository repository = App.getAppComponent().getPackageRepository();

    /** Runs the main looper (where answers are delivered) until the Single ends. */
    private static <T> T await(Single<T> single) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        single.subscribe(result::set, error::set);
        // Callbacks arrive on the main looper, which waitUntil drives for up to 5 seconds; on a
        // timeout the result is null.
        AppRunner.waitUntil(() -> result.get() != null || error.get() != null, 5000);
        if (error.get() != null) throw new AssertionError(error.get());
        return result.get();
    }

    private static PackageItem stored(String id, String title) {
        PackageItem item = new PackageItem(id);
        item.setLastEventTitle(title);
        // Last event a minute before now, counted in seconds.
        item.setLastEventTimestampSec(System.currentTimeMillis() / 1000 - 60);
        return item;
    }

    @Test
    public void serverAnswersReplaceTheStoredPackagesAndUserPackagesJoin() throws Exception {
        // The test works signed in, so the answer includes the user's packages.
        PackageScreens.logIn();
        ((PackageRepositoryImpl) repository).upsertPackageItem(stored("RR123456785LV", "vecs")).blockingAwait();
        ((PackageRepositoryImpl) repository).upsertPackageItem(stored("ZZ000000000LV", "nav serverī")).blockingAwait();

        List<PackageItem> all = await(repository.getAllRecentPackages());
        List<String> ids = new ArrayList<>();
        for (PackageItem item : all) ids.add(item.getId() + (item.isUserPackage() ? " user" : ""));
        // The known stored number comes first, then user packages 501 and 502; the number the
        // server does not know is absent.
        assertEquals(List.of("RR123456785LV", "501 user", "502 user"), ids);

        // A found number takes the server's last event, delivery state and history; its
        // notifications stay off as the user left them.
        PackageItem tracked = await(repository.getPackageLocally("RR123456785LV"));
        assertEquals("Rīga 10, Brīvības iela 32", tracked.getLastEventTitle());
        assertFalse(tracked.isDelivered());
        assertTrue(tracked.getDeliveryEvents().contains("Sūtījums apstrādāts"));
        assertFalse(tracked.isSubscribed());
        // No tracking POST appears among the recorded requests, so the merge sent no subscription
        // for this number.
        assertTrue(PackageScreens.requests("POST /api/tracking {").isEmpty());
        // A number the server does not find stays stored as it was, out of the answer.
        assertEquals("nav serverī", await(repository.getPackageLocally("ZZ000000000LV")).getLastEventTitle());

        // The user's packages carry the archive's last location and are stored too.
        PackageItem delivered = all.get(2);
        assertEquals("CP987654325LV", delivered.getNumber());
        assertEquals("Sūtījums izsniegts", delivered.getLatestLocationStatus());
        assertEquals("Ādaži, Gaujas iela 16", delivered.getLatestLocationAddress());
        // A user package's location time equals its last event time.
        assertEquals(delivered.getLastEventTimestampSec(), (long) delivered.getLatestLocationUpdatedAt());
        // Runs the main looper for 300 ms with a condition that never holds, so storing the user
        // packages can finish before one is read back.
        AppRunner.waitUntil(() -> false, 300);
        assertTrue(await(repository.getUserPackageLocally("CP987654325LV")).isUserPackage());
    }
}
