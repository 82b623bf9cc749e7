/*
 * Connects the package-list presenter with its view. The view forwards list actions to the
 * presenter: subscribe, unsubscribe, delete, reload, search and opening a queued number. The
 * presenter answers through the loading, error, refresh, open and logout callbacks.
 */
package lv.pasts.app.ui.packages;

import java.util.List;

import lv.pasts.app.data.database.PackageItem;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface PackageListContract {
    interface Presenter extends MvpPresenter<View> {
        void subscribePackage(PackageItem packageItem);

        void unsubscribePackage(PackageItem packageItem);

        void deletePackage(PackageItem packageItem);

        void getAllRecentPackages();

        void loadPackage(String number);

        /**
         * Sets a number to open; if the list has not loaded yet, opening waits until it has.
         */
        void setPackageNumber(String number);
    }

    interface View extends MvpView<MvpPresenter> {

        void refreshList(List<PackageItem> items);

        void loadingStarted();

        void loadingError();

        void notFoundError();

        void loadingSuccess();

        void openPackage(PackageItem packageItem);

        void logout();
    }
}
