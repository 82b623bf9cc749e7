/*
 * Pairs the package events screen's presenter operations, loading, deleting and subscribing to
 * packages and user packages, with the view callbacks that report a loaded package, a deletion, a
 * load error and the subscription status.
 */
package lv.pasts.app.ui.packageevents;

import lv.pasts.app.data.database.PackageItem;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface PackageEventsContract {

  interface Presenter extends MvpPresenter<View> {

    void getPackage(String packageId);

    void deletePackage(PackageItem packageItem);

    void getUserPackage(String packageId, String trackId);

    void setIsUserPackage(boolean isUserPackage);

    void subscribeUserPackage(String packageId);

    void unsubscribeUserPackage(String packageId);

    void subscribePackage(PackageItem packageItem, boolean subscribe);
  }

  interface View extends MvpView<MvpPresenter> {

    void loadingError();

    void onPackageLoaded(PackageItem details);

    void onPackageDeleted();

    void showSubscriptionStatus(boolean subscribed);
  }
}
