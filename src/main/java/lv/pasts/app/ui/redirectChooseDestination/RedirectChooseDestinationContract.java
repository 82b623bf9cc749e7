/*
 * Contract for the redirect destination screen. The presenter takes a destination for a redirect
 * id, or an address id to load. It answers through the view with an error, a redirect awaiting
 * payment, a success, or address text.
 */
package lv.pasts.app.ui.redirectChooseDestination;

import lv.pasts.app.data.model.Destination;
import lv.pasts.app.data.model.Redirect;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface RedirectChooseDestinationContract {

    interface View extends MvpView<MvpPresenter> {
        void showError(String errorString);

        void onPendingPayment(Redirect redirect);
        void onRedirectSucceeded();

        void showAddressText(String text);
    }

    interface Presenter extends MvpPresenter<View> {
        void addNewDestination(String redirectId, Destination destination);

        void loadAddress(String addressId);
    }
}
