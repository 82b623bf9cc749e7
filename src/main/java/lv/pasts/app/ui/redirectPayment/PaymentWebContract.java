/*
 * Pairs the payment screen with its presenter: the view only receives the final outcome, and the
 * presenter collects the page result and save-card answers to decide when to deliver it.
 */
package lv.pasts.app.ui.redirectPayment;

import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface PaymentWebContract {

    interface View extends MvpView<MvpPresenter>{
        void onPaymentResult(Boolean result, String error);
    }

    interface Presenter extends MvpPresenter<View>{
        void setResult(boolean result, String error);

        void setPaymentCardHasAnswer(boolean hasAnswer);

        void setPaymentCardNeedAnswer(boolean needAnswer);

        void savePaymentCard(String id);

        /**
         * Delivers the outcome once every condition is met, and does nothing otherwise.
         */
        void handleResult();
    }

}
