/*
 * Defines the login screen's view and presenter roles: the presenter takes a phone number through
 * doAuth and reports back through progress, error and success callbacks.
 */
package lv.pasts.app.ui.login;

import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface LoginContract {

    int TYPE_PROFILE = 1;
    int TYPE_REDIRECT = 2;

    interface View extends MvpView<MvpPresenter> {

        void onPhoneSuccess(String phone, String token);

        void showProgress();

        void hideProgress();

        void error(int errorMessage);

    }

    interface Presenter extends MvpPresenter<View> {

        void doAuth(String phone);

    }
}
