/*
 * Pairs the package-info screen's view and presenter: the presenter loads a package by id and
 * answers through the view's refresh, loader and error callbacks.
 */
package lv.pasts.app.ui.redirectPackageInfo;

import lv.pasts.app.data.database.PackageItem;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface PackageInfoContract {

    interface View extends MvpView<MvpPresenter> {
        void refreshPackageItem(PackageItem packageItem);

        void showLoader(boolean show);

        void showError();
    }

    interface Presenter extends MvpPresenter<PackageInfoContract.View> {
        void loadPackageInfo(String packageId);
    }
}
