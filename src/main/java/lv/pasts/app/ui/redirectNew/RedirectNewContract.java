/*
 * Pairs the view and presenter roles for the new-redirect screen. The presenter holds the package
 * id and the phone validity, and it reports each outcome back through the view's callbacks.
 */
package lv.pasts.app.ui.redirectNew;

import lv.pasts.app.data.model.Redirect;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface RedirectNewContract {

    interface View extends MvpView<MvpPresenter> {
        void showError();

        void showError(String message);

        void showErrorRedirectExists();

        void showPackageNotFound();

        void showRedirectForPackageNotAvailable();

        void redirectCreated(Redirect redirect);

        /**
         * Receives the combined validity of the entered data; true lets the user submit.
         */
        void allowGoToNextStep(boolean allowed);
    }

    interface Presenter extends MvpPresenter<View> {
        void setPhone(String phone);

        void checkEnteredData();

        void loadUserData();

        void setCurrentState(String packageId);

        void createRedirect(String packageId);

        String getPackageId();
    }

}
