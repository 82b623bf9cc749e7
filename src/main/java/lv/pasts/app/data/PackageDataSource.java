/*
 * Reactive contract for package items: lookups return Single, writes return Completable, and two
 * upsertBlocking variants write directly without a stream.
 */
package lv.pasts.app.data;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import lv.pasts.app.data.database.PackageItem;

public interface PackageDataSource {

    Single<List<PackageItem>> getItems();

    Single<PackageItem> getItemById(String id);

    Single<PackageItem> getItemByNumber(String number);

    Completable upsert(PackageItem item);

    Completable upsert(List<PackageItem> items);

    void upsertBlocking(List<PackageItem> items);

    void upsertBlocking(PackageItem item);

    Completable deleteItem(PackageItem item);

    Completable deleteUserPackages();
}
