/*
 * Defines the SMS-code step: the presenter receives the phone and token and can verify a code or
 * resend it, while the view gets progress, resent, verified and error callbacks.
 */
package lv.pasts.app.ui.login;

import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface SmsContract {

    int TYPE_PROFILE = 1;
    int TYPE_REDIRECT = 2;

    interface View extends MvpView<MvpPresenter> {

        void onVerified();

        void showProgress();

        void hideProgress();

        void onSmsSent();

        void error(int errorMessage);

    }

    interface Presenter extends MvpPresenter<View> {

        void verify(String code);

        void sendSmsAgain();

        void setPhone(String phone);

        void setToken(String token);

    }
}
