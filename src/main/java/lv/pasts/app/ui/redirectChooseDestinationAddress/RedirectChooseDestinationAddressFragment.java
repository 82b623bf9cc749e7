/*
 * Screen where the user picks a new redirect address through an embedded AddressSearchFragment and
 * returns it to RedirectChooseDestinationFragment. The search fragment's listener stores the
 * latest address id and Address. The confirm button stays disabled until both are present.
 * Confirming passes the address to the fragment with the tag "RedirectChooseDestinationFragment"
 * and pops the back stack to return to it.
 */
package lv.pasts.app.ui.redirectChooseDestinationAddress;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.data.model.Address;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.AuthFragment;
import lv.pasts.app.ui.addressSearch.AddressListener;
import lv.pasts.app.ui.addressSearch.AddressSearchFragment;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.redirectChooseDestination.RedirectChooseDestinationFragment;

public class RedirectChooseDestinationAddressFragment extends AuthFragment implements RedirectChooseDestinationAddressContract.View {
	@Inject RedirectChooseDestinationAddressContract.Presenter presenter;

	@BindView(R.id.confirm_address_button) Button confirmAddressButton;

	private Address address;
	private String addressId;

	@Override
	public void injecting(ActivityComponent activityComponent) {
		activityComponent.inject(this);
	}

	@Override
	public int getContentLayout() {
		return R.layout.fragment_redirect_choose_destination_address;
	}

	@Override
	public MvpPresenter getPresenter() {
		return presenter;
	}

	@Override
	public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The button starts disabled, so nothing can be confirmed before the search reports an
		// address.
		allowNextStep(false);
		AddressSearchFragment searchFragment = (AddressSearchFragment) getChildFragmentManager().findFragmentById(R.id.address_search_fragment);

		// If no child search fragment is found, no listener is set and the confirm button stays
		// disabled.
		if (searchFragment != null) {
			searchFragment.setTitle(getString(R.string.fr_redirect_choose_destination_address));
			searchFragment.setAddressListener(new AddressListener() {
				@Override
				public void onAddressId(String addressId) {
					// Each callback checks its new value against the other stored field. For
					// example, id "123" arriving while address is null keeps the button disabled.
					// An Address arriving later, with "123" stored, enables it. An empty id or a
					// null Address disables it again.
					allowNextStep(!TextUtils.isEmpty(addressId) && address != null);
					RedirectChooseDestinationAddressFragment.this.addressId = addressId;
				}

				@Override
				public void onAddress(Address address) {
					allowNextStep(!TextUtils.isEmpty(addressId) && address != null);
					RedirectChooseDestinationAddressFragment.this.address = address;
				}
			});
			// The search starts with no preset address.
			searchFragment.setAddress(null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mainActivity.showToolbarTitle(R.string.titlebar_choose_new_redirect_address);
		MainActivity.hideKeyboard(mainActivity);
	}

	@OnClick(R.id.confirm_address_button)
	void onConfirmClick() {
		RedirectChooseDestinationFragment redirectFragment = (RedirectChooseDestinationFragment) getFragmentManager().findFragmentByTag("RedirectChooseDestinationFragment");
		// Only the Address is passed back; the stored addressId is not passed on.
		redirectFragment.setRedirectAddress(address);
		getFragmentManager().popBackStack();
	}

	private void allowNextStep(boolean allow) {
		confirmAddressButton.setEnabled(allow);
	}
}
