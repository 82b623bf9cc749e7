/*
 * Checks the database DbModule builds: a version 1 file on disk is migrated with its rows kept,
 * and PackageItemDao's queries filter, order, report a missing row and delete user packages.
 * Writes go to a separate thread and reads to the io scheduler, because Room refuses the main
 * thread.
 */
package lv.pasts.app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.EmptyResultSetException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import lv.pasts.app.data.AppDatabase;
import lv.pasts.app.data.dao.PackageItemDao;
import lv.pasts.app.data.database.PackageItem;

/**
 * A plain Application keeps the app's own Application class out of the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbModuleTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Room refuses the main thread, which is the test's thread under Robolectric. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        // Uses a fresh single-thread executor per call; get() blocks until the work ends and wraps
        // a failure in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static <T> T get(Single<T> single) {
        // blockingGet waits for the io thread and rethrows the query's error, which the
        // missing-row check relies on.
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    private static PackageItem item(String id, String number, long lastEvent, boolean userPackage) {
        PackageItem item = new PackageItem(id);
        item.setNumber(number);
        item.setLastEventTimestampSec(lastEvent);
        item.setUserPackage(userPackage);
        return item;
    }

    @Test
    public void versionOneDatabaseMigratesToThreeAndKeepsItsRows() throws Exception {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("pasts.sqlite3"), null);
        // The table as version 1 had it: seven columns, none of them number.
        old.execSQL("CREATE TABLE `package` (`id` TEXT NOT NULL, `notify` INTEGER NOT NULL, `delivered` INTEGER NOT NULL, "
                + "`lastOpenedTimestampSec` INTEGER NOT NULL, `lastEventTimestampSec` INTEGER NOT NULL, "
                + "`lastEventTitle` TEXT, `deliveryEvents` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("INSERT INTO package VALUES ('RR123456789LV', 1, 0, 10, 20, 'Sent', '[]')");
        // The version stamp makes Room migrate the file when DbModule opens it.
        old.setVersion(1);
        old.close();

        AppDatabase database = new DbModule().provideAppDatabase(context);
        List<PackageItem> items = get(database.packageItemDao().getAll());

        assertEquals(1, items.size());
        assertEquals("RR123456789LV", items.get(0).getId());
        assertEquals("Sent", items.get(0).getLastEventTitle());
        // The migration keeps id and title; number reads as null and subscribed as false.
        assertNull(items.get(0).getNumber());
        assertFalse(items.get(0).isSubscribed());
        database.close();
    }

    @Test
    public void daoQueriesFilterOrderAndReportMissingRows() throws Exception {
        DbModule module = new DbModule();
        PackageItemDao dao = module.getPackageItemDao(module.provideAppDatabase(context));
        offMain(() -> {
            dao.insert(Arrays.asList(item("a", "A1", 100, false), item("b", "B2", 300, true), item("c", "C3", 200, true)));
            return null;
        });

        // a, at 100, is below 150 and drops out; b and c come latest first, 300 then 200.
        List<PackageItem> recent = get(dao.getAllRecent(150));
        assertEquals(2, recent.size());
        assertEquals("b", recent.get(0).getId());
        assertEquals("c", recent.get(1).getId());
        assertEquals("a", get(dao.getPackageByNumber("A1")).getId());
        try {
            get(dao.getPackageById("missing"));
            throw new AssertionError("a missing row must fail");
        } catch (EmptyResultSetException expected) {
            // The message quotes the failed query, which ends in LIMIT 1.
            assertTrue(expected.getMessage().contains("LIMIT 1"));
        }

        // Returns the count of rows removed, b and c, leaving only a.
        assertEquals(2, (int) offMain(dao::deleteUserPackages));
        assertEquals(1, get(dao.getAll()).size());
    }
}
