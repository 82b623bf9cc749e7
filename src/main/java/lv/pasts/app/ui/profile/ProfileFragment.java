/*
 * Profile screen where a signed-in user sees and changes their main address and removes a saved
 * payment card. It forwards each action to the injected presenter and renders only what the
 * presenter sends back. Loaded data fills the address field and the card row. A chosen address id
 * goes back to the presenter, which then enables or disables the save button. An embedded
 * AddressSearchFragment supplies addresses, and dialogs confirm card removal, clearing the address
 * and a successful save.
 */
package lv.pasts.app.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.data.model.Address;
import lv.pasts.app.data.model.User;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.AuthFragment;
import lv.pasts.app.ui.addressSearch.AddressListener;
import lv.pasts.app.ui.addressSearch.AddressSearchFragment;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.redirectPayment.DeleteCardDialog;

public class ProfileFragment extends AuthFragment implements ProfileContract.View {
    @BindView(R.id.card_number_mask)
    TextView cardNumberMask;
    @BindView(R.id.save_profile_button) Button saveProfileBtn;
    @BindView(R.id.saved_card_container)
    LinearLayout savedCardContainer;

    @Inject ProfileContract.Presenter presenter;

    /**
     * When this flag is set in the arguments, onCreate saves the profile before loading it instead
     * of just loading it.
     */
    public static final String ARG_FROM_AUTH = "ARG_FROM_AUTH";
    private AddressSearchFragment addressSearchFragment;

    /**
     * Card removal waits for confirmation. Cancel does nothing; confirm asks the presenter, which
     * reloads the profile on success.
     */
    @OnClick(R.id.delete_card)
    void deleteCard() {
        DeleteCardDialog deleteCardDialog = new DeleteCardDialog();
        deleteCardDialog.setDeleteListener(new DeleteCardDialog.DeleteListener() {
            @Override
            public void onDelete() {
                presenter.deleteCard();
            }

            @Override
            public void onCancel() {

            }
        });
        deleteCardDialog.show(getChildFragmentManager(), "DeleteCardDialog");
    }

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * The flag set here makes onCreate call persistProfile instead of loadProfileData.
     */
    public static ProfileFragment fromAuth() {
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_AUTH, true);
        profileFragment.setArguments(args);
        return profileFragment;
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void injecting(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only one branch runs. A fragment opened with the flag persists the profile, which is
        // loaded afterwards; otherwise data loads only when the user is already signed in.
        if(getArguments() != null && getArguments().getBoolean(ARG_FROM_AUTH, false)) {
            presenter.persistProfile();
        } else if (isLoggedIn()) {
            presenter.loadProfileData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The address search is a child fragment inside this layout, so it can only be found once
        // the view exists.
        addressSearchFragment = (AddressSearchFragment) getChildFragmentManager()
                .findFragmentById(R.id.address_search_fragment);
        if (addressSearchFragment != null) {
            addressSearchFragment.setTitle(getString(R.string.fr_profile_main_address));
            addressSearchFragment.setAddressListener(new AddressListener() {
                @Override
                public void onAddressId(String addressId) {
                    // The presenter stores the id on the loaded user and enables saving only for a
                    // non-empty id. It ignores the call until a user has been loaded.
                    presenter.setAddressId(addressId);
                }

                @Override
                public void onAddress(Address address) {
                }
            });
            // Editing an address that is already filled first asks whether to clear it.
            addressSearchFragment.setCleanToEditListener(v -> {
                getEditProfileAlertDialog().show();
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.hideKeyboard(mainActivity);
        mainActivity.showToolbarTitle(R.string.titlebar_profile);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_profile;
    }

    @Override
    public void showUserData(User user) {
        // Passing the loaded id back to the presenter lets it set the save button's state for the
        // starting address.
        addressSearchFragment.setAddress(user.getAddress());
        if(user.getAddress() != null) {
            presenter.setAddressId(user.getAddress().getAddressId());
        }
        // Hidden first so that a profile with no card, or an empty card text, leaves no stale card
        // row from an earlier load.
        savedCardContainer.setVisibility(View.GONE);
        if(user.getPaymentCard() != null && !user.getPaymentCard().isEmpty()) {
            savedCardContainer.setVisibility(View.VISIBLE);
            cardNumberMask.setText(user.getPaymentCard());
        }
    }

    @Override
    public void error(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.save_profile_button) void onSaveProfileBtnClicked() {
        presenter.changeProfileData();
    }

    @Override
    public void showDataSavedSuccess() {
        ProfileEditedDialog profileEditedDialog = new ProfileEditedDialog();
        // Closing the success dialog sends the user to the start menu.
        profileEditedDialog.setPaymentListener(() -> {
            mainActivity.menuClicked(R.id.scrollmenu_startMenu);
        });
        profileEditedDialog.show(getChildFragmentManager(), "ProfileEditedDialog");
    }

    public AlertDialog.Builder getEditProfileAlertDialog() {
        return new AlertDialog.Builder(mainActivity)
                .setMessage(R.string.dlg_edit_profile_address_question)
                .setPositiveButton(R.string.dlg_edit_profile_address_yes, (dialog, which) -> {
                    // Clearing the field lets the user search for a new address.
                    addressSearchFragment.setAddress(null);
                })
                .setNegativeButton(R.string.no, null);
    }

    @Override
    public void canSaveData(boolean canSave) {
        saveProfileBtn.setEnabled(canSave);
    }
}
