/*
 * Coordinates package tracking between the remote PackagesApi and API services and the local
 * PackageDataSource, using OneSignal's user id for subscriptions and device registration. A search
 * fetches a package's status, then its history, then stores it. Several of these steps call
 * blockingGet inside operators, so they run on whatever thread the outer Single is using.
 * Subscription changes mutate the given PackageItem in place and write it back, so the caller sees
 * the new fields. refreshPackagesEvents and getAllRecentPackages both build on
 * searchByPackageNumbers.
 */
package lv.pasts.app.data.repository;

import android.util.Base64;

import com.onesignal.OneSignal;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import lv.pasts.app.api.API;
import lv.pasts.app.api.JsonParser;
import lv.pasts.app.api.PackagesApi;
import lv.pasts.app.api.model.AddDeviceRequest;
import lv.pasts.app.api.model.SubscribePackageRequest;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.PackageDataSource;
import lv.pasts.app.data.database.PackageItem;
import lv.pasts.app.utils.DateAndTimeUtil;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class PackageRepositoryImpl implements PackageRepository {

    private final API api;
    private final PackagesApi packagesApi;
    private final PackageDataSource packageDataSource;
    private final SchedulerProvider schedulerProvider;
    private final Settings settings;

    @Inject
    public PackageRepositoryImpl(API api, PackagesApi packagesApi, PackageDataSource packageDataSource, SchedulerProvider schedulerProvider, Settings settings) {
        this.api = api;
        this.packagesApi = packagesApi;
        this.packageDataSource = packageDataSource;
        this.schedulerProvider = schedulerProvider;
        this.settings = settings;
    }

    /**
     * With a null or empty OneSignal id, only addDevice is called, and that null or empty id is
     * still passed in the request.
     */
    public Single<ResponseBody> addDevice(final String deviceId) {
        // The id is read once, when addDevice is called, not when the returned Single is
        // subscribed.
        final String userId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();

        // A known OneSignal id is patched first; registration is the fallback
        return (userId != null && !userId.isEmpty()) ?
                packagesApi.patchDevice(new AddDeviceRequest(deviceId, userId))
                .onErrorReturn(new Function<Throwable, ResponseBody>() {
                    @Override
                    public ResponseBody apply(Throwable throwable) throws Exception {
                        // Runs the registration synchronously inside the error handler. If it also
                        // fails, the Single ends with an error that carries both the patch failure
                        // and this one.
                        return packagesApi.addDevice(new AddDeviceRequest(deviceId, userId)).blockingGet();
                    }
                }) :
                packagesApi.addDevice(new AddDeviceRequest(deviceId, userId));
    }

    /**
     * Runs history and upsert as blocking calls per found package, in that order; the stored
     * item's subscription is kept as it is. Any failure aborts the whole list, and items stored
     * earlier stay stored. Entries without "found" true are skipped, so the result may be shorter
     * than packageIds.
     */
    @Override
    public Single<List<PackageItem>> searchByPackageNumbers(List<String> packageIds) {
        return packagesApi.searchPackageNumbers(packageIds)
                .flatMap(responseBody -> {
                    // No subscribeOn is applied here, so this parsing runs on the thread where the
                    // search response arrives; refreshPackagesEvents adds the network scheduler.
                    JSONObject result = new JSONObject(responseBody.string());
                    final JSONArray data = result.optJSONArray("data");

                    List<PackageItem> packages = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        // optBoolean returns false when "found" is missing or not a boolean, so
                        // such entries are skipped.
                        if (item != null && item.optBoolean("found")) {
                            // The number is taken from searchParcelNumber in the response, not
                            // from packageIds, and the new item is built from it.
                            String number = item.optString("searchParcelNumber");
                            final PackageItem packageItem = new PackageItem(number);
                            // get history
                            final ResponseBody history = getHistoryPackageByNumber(number).blockingGet();
                            // The history body is stored unparsed as the delivery events string.
                            packageItem.setDeliveryEvents(history.string());
                            packageItem.setUserPackage(false);
                            if (item.has("eventTimestamp")) {
                                Calendar cl = DateAndTimeUtil.parseDateAndTime(item.optString("eventTimestamp"), Locale.getDefault());
                                // Integer division truncates milliseconds to whole seconds, so
                                // 1700000000999 ms becomes 1700000000 s. Without eventTimestamp,
                                // the timestamp keeps its constructed value.
                                packageItem.setLastEventTimestampSec(cl.getTimeInMillis() / 1000);
                            }
                            packageItem.setLastEventTitle(item.optString("office"));
                            packageItem.setDelivered(item.optBoolean("isDelivered"));
                            // Copying the subscription id, notify and subscribed from the stored
                            // row keeps the upsert below from replacing the user's subscription
                            // with the new item's values.
                            final PackageItem stored = packageDataSource.getItemById(number).blockingGet();
                            packageItem.setSubscriptionId(stored.getSubscriptionId());
                            packageItem.setNotify(stored.isNotify());
                            packageItem.setSubscribed(stored.isSubscribed());
                            // Blocks until the row is written, so every item in the returned list
                            // has already been stored.
                            packageDataSource.upsert(packageItem).toSingle(() -> packageItem).blockingGet();
                            packages.add(packageItem);
                        }
                    }
                    return Single.just(packages);
                })
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<PackageItem> searchByPackageNumber(String packageId) {
        return packagesApi.searchPackage(packageId)
                .flatMap(responseBody -> {
                    JSONObject result = new JSONObject(responseBody.string());
                    final JSONObject data = result.optJSONObject("data");

                    // A missing or non-object data field, or a found value that is not true, ends
                    // the Single with a plain Exception and stores nothing.
                    if (data != null && data.optBoolean("found")) {
                        final PackageItem packageItem = new PackageItem(packageId);
                        // get history
                        final ResponseBody history = getHistoryPackageByNumber(packageId).blockingGet();
                        packageItem.setDeliveryEvents(history.string());
                        packageItem.setUserPackage(false);
                        if (data.has("eventTimestamp")) {
                            Calendar cl = DateAndTimeUtil.parseDateAndTime(data.optString("eventTimestamp"), Locale.getDefault());
                            packageItem.setLastEventTimestampSec(cl.getTimeInMillis() / 1000);
                        }
                        packageItem.setLastEventTitle(data.optString("office"));
                        packageItem.setDelivered(data.optBoolean("isDelivered"));
                        // Subscribing comes before the upsert because changeSubscription sets the
                        // subscription id, notify and subscribed fields on this same object, and
                        // the upsert then writes them together with the search data. A
                        // subscription failure aborts the search before anything is stored.
                        changeSubscription(packageItem, true).blockingAwait();
                        return packageDataSource.upsert(packageItem).toSingle(() -> packageItem);
                    } else {
                        throw new Exception();
                    }
                })
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<ResponseBody> getHistoryPackageByNumber(String packageId) {
        // The number's bytes are Base64-encoded with DEFAULT flags, which add a trailing newline:
        // "AB" becomes "QUI=\n".
        String encoded = Base64.encodeToString(packageId.getBytes(), Base64.DEFAULT);
        return packagesApi.getHistoryPackageByNumber(encoded)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<PackageItem> getPackageLocally(String id) {
        // Looks up by id, while getUserPackageLocally uses getItemByNumber. Neither method applies
        // subscribeOn.
        return packageDataSource.getItemById(id)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<PackageItem> getUserPackageLocally(String id) {
        return packageDataSource.getItemByNumber(id)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Completable deletePackage(PackageItem item) {
        // The delete is subscribed on the io scheduler and its completion is delivered on the UI
        // scheduler.
        return packageDataSource.deleteItem(item)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Completable deleteUserPackages() {
        // Returned as the data source gives it, with no scheduler added.
        return packageDataSource.deleteUserPackages();
    }

    /**
     * Not declared in PackageRepository. The blocking upsert runs only when the Completable is
     * subscribed, on the subscriber's thread.
     */
    public Completable upsertPackageItem(PackageItem packageItem) {
        return Completable.fromAction(() -> packageDataSource.upsert(packageItem).blockingAwait());
    }

    @Override
    public Single<PackageItem> loadPackageEvents(String packageNumber) {
        // Sends a findPackage request that holds the single number. The request string is built
        // when this method is called.
        return api.getInfoRx(JsonParser.buildPastsRequest("findPackage", JsonParser.buildGetRequestParam(Arrays.asList(packageNumber))))
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.computation())
                .map(responseBody -> {
                    // Parsing runs on the computation scheduler, after the network call.
                    PackageItem packageItem = JsonParser.createPackageItemFromResponseBody(packageNumber, responseBody);
                    // An item with no delivery events ends in NoSuchElementException, so nothing
                    // is upserted for an unknown number.
                    if (packageItem.getDeliveryEvents().isEmpty()) {
                        throw new NoSuchElementException();
                    }
                    return packageItem;
                })
                .flatMap(packageItem -> packageDataSource.upsert(packageItem).toSingle(() -> packageItem))
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<PackageItem>> refreshPackagesEvents(List<PackageItem> archivedPackages) {
        // An empty list returns a new, mutable ArrayList with no network call.
        // getAllRecentPackages appends to this list, so it has to be mutable.
        if (archivedPackages.size() == 0) {
            return Single.just(new ArrayList<>());
        }
        List<String> ids = new ArrayList<>();
        for (PackageItem item : archivedPackages) {
            // Only the ids are sent, and the result holds new PackageItem objects, not the ones
            // passed in.
            ids.add(item.getId());
        }
        return searchByPackageNumbers(ids)
                .subscribeOn(schedulerProvider.network());
    }

    /**
     * Local items are refreshed first. With no access token, only those are returned. Otherwise
     * user archive packages are fetched blocking, on the network scheduler, and appended after the
     * local ones.
     */
    public Single<List<PackageItem>> getAllRecentPackages() {
        final Single<List<PackageItem>> local = packageDataSource.getItems()
                .flatMap(this::refreshPackagesEvents);
        return settings.getAccessToken().isEmpty() ?
                local :
                local.observeOn(schedulerProvider.network()).flatMap(
                        fromDB -> {
                            // Fetch user packages and store locally
                            final List<PackageItem> userPackages = packagesApi.getUserArchivePackages()
                                    .map(JsonParser::parseUserPackageItems)
                                    .blockingGet();
                            // The write runs on the db scheduler without being awaited, and its
                            // errors are dropped. The returned list can therefore arrive before
                            // the user packages are stored.
                            Completable.fromRunnable((() -> packageDataSource.upsertBlocking(userPackages)))
                                    .subscribeOn(schedulerProvider.db()).subscribe(() -> {
                            }, e -> {
                            });
                            // Add them to the end of resulting list
                            fromDB.addAll(userPackages);
                            return Single.just(fromDB);
                        });
    }

    @Override
    public Completable subscribeToUserPackage(String id) {
        return packagesApi.subscribeUserPackage(id)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Completable unsubscribeToUserPackage(String id) {
        return packagesApi.unsubscribeUserPackage(id)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Completable changeSubscription(final PackageItem packageItem, boolean isSubscribed) {
        // The OneSignal user id is read when this method is called and is sent only with the
        // subscribe request; the unsubscribe branch doesn't use it.
        final String userID = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        if (isSubscribed) {
            Timber.e("SUBSCRIBE: " + packageItem.getId());
            return packagesApi.subscribePackageRx(new SubscribePackageRequest(userID, packageItem.getId()))
                    .flatMapCompletable(responseBody -> {
                        final JSONObject json = new JSONObject(responseBody.string());
                        final JSONObject data = json.optJSONObject("data");
                        // Any response that contains a data object counts as success, and its id
                        // is stored as the subscription id. optString yields an empty string when
                        // "id" is absent.
                        if (data != null && data.optString("id") != null) {
                            packageItem.setSubscriptionId(data.optString("id"));
                            packageItem.setNotify(true);
                            packageItem.setSubscribed(true);
                            // Writes synchronously inside the operator, so the Completable
                            // completes only after the row is stored.
                            packageDataSource.upsertBlocking(packageItem);
                            return Completable.complete();
                        } else {
                            throw new Exception();
                        }
                    }).subscribeOn(schedulerProvider.network())
                    .observeOn(schedulerProvider.ui());
        } else {
            // The local fields are cleared only after the remote delete completes. If the delete
            // fails, packageItem and its row keep their subscription.
            return packagesApi.deletePackageRx(packageItem.getSubscriptionId())
                    .andThen(
                            Completable.fromAction(() -> {
                                packageItem.setSubscriptionId("");
                                packageItem.setNotify(false);
                                packageItem.setSubscribed(false);
                                packageDataSource.upsertBlocking(packageItem);
                            })
                    ).subscribeOn(schedulerProvider.network())
                    .observeOn(schedulerProvider.ui());
        }

    }
}
