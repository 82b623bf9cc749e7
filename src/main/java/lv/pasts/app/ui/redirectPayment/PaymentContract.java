/*
 * Declares the calls between the payment screen's presenter and view: loading and showing the
 * user, deleting the card, errors and logout.
 */
package lv.pasts.app.ui.redirectPayment;

import lv.pasts.app.data.model.User;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface PaymentContract {

    interface Presenter extends MvpPresenter<View> {
        void loadProfileData();
        void deleteCard();
    }

    interface View extends MvpView<MvpPresenter> {
        void error(String message);
        void logout();
        void showUserData(User user);
    }
}
