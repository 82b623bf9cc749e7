/*
 * Declares the view and presenter roles for the destination-address screen; neither adds anything
 * to MvpView or MvpPresenter.
 */
package lv.pasts.app.ui.redirectChooseDestinationAddress;

import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface RedirectChooseDestinationAddressContract {
	interface View extends MvpView<MvpPresenter> {

	}

	interface Presenter extends MvpPresenter<View> {

	}
}
