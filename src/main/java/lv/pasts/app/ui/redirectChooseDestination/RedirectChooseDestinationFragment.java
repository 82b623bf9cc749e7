/*
 * Lets the user choose where a redirected parcel goes, using a spinner of destination types. Only
 * selections made by touch act: they open the address picker or a map fragment, or clear the
 * choice, while selections set from code are ignored through isUserClick. The chosen destination
 * is stored through setRedirectMapItem or setRedirectAddress and shown in onResume. The next
 * button then sends it, with the redirect id from settings, to the presenter, which answers
 * through onPendingPayment, onRedirectSucceeded or showError.
 */
package lv.pasts.app.ui.redirectChooseDestination;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.data.model.Address;
import lv.pasts.app.data.model.Destination;
import lv.pasts.app.data.model.Place;
import lv.pasts.app.data.model.Redirect;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.AuthFragment;
import lv.pasts.app.ui.redirectChooseDestinationAddress.RedirectChooseDestinationAddressFragment;
import lv.pasts.app.ui.redirectMap.RedirectMapFragment;
import lv.pasts.app.ui.redirectPayment.PaymentFragment;
import lv.pasts.app.ui.redirectlist.StationWarningDialog;

public class RedirectChooseDestinationFragment extends AuthFragment implements RedirectChooseDestinationContract.View {

    @BindView(R.id.destination_type_spinner)
    Spinner destinationTypeSpinner;

    private ArrayAdapter<CharSequence> adapter;
    @Inject
    RedirectChooseDestinationContract.Presenter presenter;
    @BindView(R.id.spinner_hider)
    TextView spinner_hider;
    @BindView(R.id.addressBoxTitleTv)
    TextView addressBoxTitleTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    private String redirectId;
    @BindView(R.id.next_step_button)
    Button nextStepBtn;
    private Destination destination;
    /**
     * Set by the spinner's touch listener and cleared after each handled selection, so only touch
     * selections trigger navigation.
     */
    private boolean isUserClick = false;
    private String addressId;
    /**
     * Map item type used by redirectToMap. The spinner handler switches it between circle and
     * parcel, and it starts as circle.
     */
    private int  dest = RedirectMapFragment.TYPE_CIRCLE;

    @OnClick(R.id.abort_button)
    void abortClicked() {
        mainActivity.getCancelAlertDialog().show();
    }

    @OnClick(R.id.next_step_button)
    void nextStepClicked() {
        // Guards again in addition to the button being disabled by checkNextStep.
        if (destination == null) {
            Toast.makeText(mainActivity, "You have to choose destination first.", Toast.LENGTH_SHORT).show();
            return;
        }

        presenter.addNewDestination(redirectId, destination);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_redirect_choose_destination;
    }

    @Override
    public void injecting(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation, and sent with every destination submitted from this screen.
        redirectId = settings.getRedirectId();

        String[] dropdown = getResources().getStringArray(R.array.address_type_dropdown);
        List<CharSequence> dropdownList = new ArrayList<>(Arrays.asList(dropdown));
        // the last entry (parcel station) is shown only when enabled in settings
        if (!settings.getParcelVisible()) dropdownList.remove(dropdownList.size() - 1);

        // Built here, before the view exists, so that onViewCreated can attach it to the spinner.
        adapter = new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_item, dropdownList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The destination may be stored while another fragment is showing, so the button state and
        // the address box are refreshed on every resume.
        checkNextStep();
        mainActivity.showToolbarTitle(R.string.titlebar_redirect_package);

        if (destination != null) {
            // Cleared before the setSelection below so that the resulting selection callback does
            // not navigate.
            isUserClick = false;
            spinner_hider.setVisibility(View.GONE);
            addressBoxTitleTv.setVisibility(View.VISIBLE);
            addressTv.setVisibility(View.VISIBLE);
            nextStepBtn.setText(R.string.fr_redirect_choose_destination_btn);
            // An address destination shows its full formatted address, and every other type shows
            // the chosen place's address.
            switch (destination.getType()) {
                case ADDRESS:
                    showAddressText(destination.getAddress().getFullAddress());
                    break;

                default:
                    String fullAddress = destination.getPlace().getAddress();
                    addressTv.setText(fullAddress);
            }

            // The type's value is used directly as the spinner position.
            destinationTypeSpinner.setSelection(destination.getType().getValue(), false);
        }
    }

    private void checkNextStep() {
        nextStepBtn.setEnabled(destination != null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        destinationTypeSpinner.setAdapter(adapter);
        // Position 0 is the entry that clears the destination, so the spinner starts with nothing
        // chosen.
        destinationTypeSpinner.setSelection(0, false);
        destinationTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Selections that come from setSelection calls in code arrive with isUserClick
                // false and are ignored.
                if (isUserClick) {
                    switch (position) {
                        case 1:
                            mainActivity.openProperFragment(new RedirectChooseDestinationAddressFragment());
                            break;

                        // The first entry discards the current destination and disables the next
                        // button.
                        case 0:
                            destination = null;
                            addressTv.setText("");
                            checkNextStep();
                            break;

                        case 2:
                            spinner_hider.setVisibility(View.GONE);
                            // Cleared before setSelection so the re-selection does not run this
                            // handler again. The map opens only when the circle warning dialog is
                            // dismissed.
                            isUserClick = false;

                            destinationTypeSpinner.setSelection(position, true);
                            addressBoxTitleTv.setVisibility(View.VISIBLE);
                            addressTv.setVisibility(View.VISIBLE);
                            dest = RedirectMapFragment.TYPE_CIRCLE;
                            StationWarningDialog warningDialog =
                                    StationWarningDialog.newInstance(StationWarningDialog.TYPE_CIRCLE);
                            warningDialog.setDismissListener(() -> redirectToMap());
                            warningDialog.showDialog(getChildFragmentManager());
                            break;

                        case 3:
                            RedirectMapFragment fragment = new RedirectMapFragment();
                            Bundle bundle = new Bundle();
                            // This goes straight to the post office map with no warning, then
                            // resets the spinner to the placeholder.
                            bundle.putInt(RedirectMapFragment.ARG_ITEM_TYPE, RedirectMapFragment.TYPE_POST);
                            bundle.putInt(RedirectMapFragment.ARG_VIEW_TYPE, RedirectMapFragment.VIEW_TYPE_SELECT);
                            fragment.setArguments(bundle);
                            mainActivity.openProperFragment(fragment);
                            destinationTypeSpinner.setSelection(0, false);
                            break;

                        case 4:
                            spinner_hider.setVisibility(View.GONE);
                            isUserClick = false;
                            destinationTypeSpinner.setSelection(position, true);
                            addressBoxTitleTv.setVisibility(View.VISIBLE);
                            addressTv.setVisibility(View.VISIBLE);
                            // Same flow as the circle case, but the parcel type is used for both
                            // the warning and the later map.
                            dest = RedirectMapFragment.TYPE_PARCEL;
                            StationWarningDialog waringDialog =
                                    StationWarningDialog.newInstance(StationWarningDialog.TYPE_PARCEL);
                            waringDialog.setDismissListener(() -> redirectToMap());
                            waringDialog.showDialog(getChildFragmentManager());
                            break;

                    }
                    // Reset after each handled selection, so one touch permits one navigation.
                    isUserClick = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        destinationTypeSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the spinner, so it still opens its dropdown.
                isUserClick = true;
                return false;
            }
        });
    }

    @OnClick(R.id.addressTv)
    public void onAddressClick() {
        redirectToMap();
    }

    /**
     * Opens the map in select mode for the current dest type. It also serves as the warning
     * dialogs' dismiss action and the address box's click action.
     */
    private void redirectToMap() {
        RedirectMapFragment fragment = new RedirectMapFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RedirectMapFragment.ARG_ITEM_TYPE, dest);
        bundle.putInt(RedirectMapFragment.ARG_VIEW_TYPE, RedirectMapFragment.VIEW_TYPE_SELECT);
        fragment.setArguments(bundle);
        mainActivity.openProperFragment(fragment);
    }

    /**
     * Only stores the destination; the screen shows it on the next onResume.
     */
    public void setRedirectMapItem(Place place, Destination.Type type) {
        Destination destination = new Destination();
        destination.setPlace(place);
        destination.setType(type);

        this.destination = destination;
    }

    /**
     * Stores an ADDRESS destination; onResume then shows its full address.
     */
    public void setRedirectAddress(Address address) {
        Destination destination = new Destination();
        destination.setAddress(address);
        destination.setType(Destination.Type.ADDRESS);

        this.destination = destination;
    }

    @Override
    public void onPendingPayment(Redirect redirect) {
        mainActivity.openProperFragment(PaymentFragment.newInstance(redirect));
    }

    @Override
    public void onRedirectSucceeded() {
        RedirectCreatedDialog dialog = new RedirectCreatedDialog();
        // When the success dialog fires its listener, the app moves to the start menu.
        dialog.setPaymentListener(() -> mainActivity.menuClicked(R.id.scrollmenu_startMenu));
        dialog.show(getChildFragmentManager(), "PersistProfileDialog");
    }

    @Override
    public void showAddressText(String text) {
        addressTv.setText(text);
    }

    @Override
    public void showError(String errorString) {
        // A null message is shown as the generic connection error.
        String text = errorString == null ? getString(R.string.connectionError) : errorString;
        Toast.makeText(mainActivity, text, Toast.LENGTH_SHORT).show();
    }
}
