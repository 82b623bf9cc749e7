/*
 * PackageDataSource backed by PackageItemDao. Each call is wrapped in an RxJava stream subscribed
 * on the provider's db scheduler, so the work runs off the caller's thread and only once
 * subscribed. The two blocking upserts bypass the scheduler.
 */
package lv.pasts.app.data;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.data.dao.PackageItemDao;
import lv.pasts.app.data.database.PackageItem;

import timber.log.Timber;

public class PackageDatabaseImpl implements PackageDataSource {

    private final PackageItemDao packageDao;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public PackageDatabaseImpl(PackageItemDao packageDao, SchedulerProvider schedulerProvider) {
        this.packageDao = packageDao;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Single<List<PackageItem>> getItems() {
        // The cutoff is in seconds. With now = 1,000,000,000, subtracting 180 days (15,552,000 s)
        // gives 984,448,000, which is passed to getAllRecent.
        long now = Calendar.getInstance().getTimeInMillis() / 1000;
        long sixMonthsAgo = now - TimeUnit.DAYS.toSeconds(180);
        return packageDao.getAllRecent(sixMonthsAgo)
                .subscribeOn(schedulerProvider.db())
                .map(it -> {
                    Timber.e("OSCAR inside DB // %s", Thread.currentThread().getName());
                    return it;
                });
    }

    @Override
    public Single<PackageItem> getItemById(String id) {
        return packageDao.getPackageById(id).subscribeOn(schedulerProvider.db());
    }

    @Override
    public Single<PackageItem> getItemByNumber(String number) {
        Timber.e(number);
        return packageDao.getPackageByNumber(number).subscribeOn(schedulerProvider.db());
    }

    @Override
    public Completable upsert(PackageItem item) {
        // fromRunnable defers the DAO write until subscription, so a Completable that is never
        // subscribed never touches the database.
        return Completable.fromRunnable(() -> packageDao.upsert(item)).subscribeOn(schedulerProvider.db());
    }

    @Override
    public Completable upsert(List<PackageItem> items) {
        return Completable.fromRunnable(() -> packageDao.upsert(items)).subscribeOn(schedulerProvider.db());
    }

    @Override
    public void upsertBlocking(List<PackageItem> items) {
        // Runs synchronously on the calling thread, with no scheduler switch.
        packageDao.upsert(items);
    }

    @Override
    public void upsertBlocking(PackageItem item) {
        packageDao.upsert(item);
    }

    @Override
    public Completable deleteItem(PackageItem item) {
        return Completable.fromRunnable(() -> packageDao.delete(item)).subscribeOn(schedulerProvider.db());
    }

    @Override
    public Completable deleteUserPackages() {
        // Like the other writes, this is deferred and runs on the db scheduler once subscribed.
        return Completable.fromAction(() -> packageDao.deleteUserPackages()).subscribeOn(schedulerProvider.db());
    }

}
