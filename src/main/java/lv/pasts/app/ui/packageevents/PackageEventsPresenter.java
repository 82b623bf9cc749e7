package lv.pasts.app.ui.packageevents;

import javax.inject.Inject;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.database.PackageItem;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.mvp.BasePresenter;

import timber.log.Timber;

/**
 * Loads one package with its delivery events and changes its subscription; every failure is
 * reported through loadingError.
 */
public class PackageEventsPresenter extends BasePresenter<PackageEventsContract.View> implements PackageEventsContract.Presenter {
    private final PackageRepository repository;
    /**
     * This is read when a user package's history arrives, not when the request starts. The value
     * set at that moment is the one stamped on the item.
     */
    private boolean isUserPackage;

    @Inject
    public PackageEventsPresenter(Settings settings, PackageRepository repository) {
        super(settings);
        this.repository = repository;
    }

    @Override
    public void setIsUserPackage(boolean isUserPackage) {
        this.isUserPackage = isUserPackage;
    }

    /**
     * A tracked package is read from the local store, where the search saved it with its history.
     */
    @Override
    public void getPackage(String packageId) {
        compositeDisposable.add(repository.getPackageLocally(packageId)
                .subscribe(item -> view().onPackageLoaded(item), this::onError));
    }

    /**
     * A user package carries no events locally, so its history is fetched by number.
     */
    @Override
    public void getUserPackage(String packageId, String trackId) {
        compositeDisposable.add(repository.getHistoryPackageByNumber(trackId)
                .subscribe(history -> {
                    PackageItem item = new PackageItem(packageId);
                    item.setNumber(trackId);
                    item.setUserPackage(isUserPackage);
                    item.setDeliveryEvents(history.string());
                    view().onPackageLoaded(item);
                }, this::onError));
    }

    @Override
    public void subscribeUserPackage(String packageId) {
        compositeDisposable.add(repository.subscribeToUserPackage(packageId)
                .subscribe(() -> view().showSubscriptionStatus(true), this::onError));
    }

    @Override
    public void unsubscribeUserPackage(String packageId) {
        compositeDisposable.add(repository.unsubscribeToUserPackage(packageId)
                .subscribe(() -> view().showSubscriptionStatus(false), this::onError));
    }

    @Override
    public void subscribePackage(PackageItem packageItem, boolean subscribe) {
        // The status shown is the requested one, echoed once the repository completes; nothing is
        // read back.
        compositeDisposable.add(repository.changeSubscription(packageItem, subscribe)
                .subscribe(() -> view().showSubscriptionStatus(subscribe), this::onError));
    }

    /**
     * As in the list: the subscription is turned off first, and the package is deleted only if
     * that succeeds.
     */
    @Override
    public void deletePackage(PackageItem packageItem) {
        // andThen subscribes to the delete only after the unsubscribe completes. An error in
        // either step skips onPackageDeleted and goes to onError.
        compositeDisposable.add(repository.changeSubscription(packageItem, false)
                .andThen(repository.deletePackage(packageItem))
                .subscribe(() -> view().onPackageDeleted(), this::onError));
    }

    /**
     * All five requests share this handler, so a failed subscription change also shows as
     * loadingError.
     */
    private void onError(Throwable error) {
        Timber.e(error);
        view().loadingError();
    }
}
