/*
 * Data access contract for PackageItem records that adds bulk removal of user packages and RxJava
 * Single lookups to the generic operations: all items, recent ones by timestamp, one by id, or one
 * by number.
 */
package lv.pasts.app.data.dao;

import io.reactivex.Single;

import java.util.List;

import lv.pasts.app.data.database.PackageItem;

public abstract class PackageItemDao extends BaseDao<PackageItem> {

	public abstract int deleteUserPackages();

	public abstract Single<List<PackageItem>> getAll();

	public abstract Single<List<PackageItem>> getAllRecent(long timestamp);

	public abstract Single<PackageItem> getPackageById(String packageId);

	public abstract Single<PackageItem> getPackageByNumber(String number);

}
