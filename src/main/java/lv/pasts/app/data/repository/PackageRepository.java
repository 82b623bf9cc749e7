/*
 * Declares package tracking operations as RxJava types: local lookups, network searches and
 * history loads, subscription changes, deletion and device registration. Singles carry results,
 * while Completables only signal success or failure.
 */
package lv.pasts.app.data.repository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import lv.pasts.app.data.database.PackageItem;

import okhttp3.ResponseBody;

public interface PackageRepository {
    Single<PackageItem> getPackageLocally(String id);
    Single<PackageItem> getUserPackageLocally(String id);
    Single<PackageItem> loadPackageEvents(String packageNumber);
    Single<List<PackageItem>> getAllRecentPackages();
    Single<List<PackageItem>> refreshPackagesEvents(List<PackageItem> archivedPackages);

    Completable deletePackage(PackageItem packageItem);

    Completable deleteUserPackages();

    Completable subscribeToUserPackage(String id);

    Completable unsubscribeToUserPackage(String id);

    /**
     * isSubscribed chooses between subscribing and unsubscribing the given item.
     */
    Completable changeSubscription(PackageItem packageItem, boolean isSubscribed);

    Single<List<PackageItem>> searchByPackageNumbers(List<String> packageIds);

    Single<PackageItem> searchByPackageNumber(String packageId);

    /**
     * Returns the history response body raw and unparsed.
     */
    Single<ResponseBody> getHistoryPackageByNumber(String packageId);

    Single<ResponseBody> addDevice(String deviceId);
}
