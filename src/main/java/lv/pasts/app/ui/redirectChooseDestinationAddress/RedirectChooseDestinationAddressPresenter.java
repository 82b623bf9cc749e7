/*
 * Presenter for the destination-address screen; it passes Settings to BasePresenter and adds no
 * behaviour of its own.
 */
package lv.pasts.app.ui.redirectChooseDestinationAddress;

import javax.inject.Inject;

import lv.pasts.app.app.Settings;
import lv.pasts.app.mvp.BasePresenter;

public class RedirectChooseDestinationAddressPresenter extends BasePresenter<RedirectChooseDestinationAddressContract.View> implements RedirectChooseDestinationAddressContract.Presenter {

	@Inject
	public RedirectChooseDestinationAddressPresenter(Settings settings) {
		super(settings);
	}

}
