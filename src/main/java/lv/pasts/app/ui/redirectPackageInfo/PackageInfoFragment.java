/*
 * Shows a redirect's package: its id, delivery status, original destination address and first
 * delivery event. From here the user can open the destination-choice screen or abort. The redirect
 * arrives as JSON in the fragment arguments. onViewCreated decodes it, shows the address and asks
 * the injected presenter to load the package events. The results come back through
 * refreshPackageItem, showLoader and showError. A delivered package disables the next-step button
 * and opens a RedirectExistsDialog.
 */
package lv.pasts.app.ui.redirectPackageInfo;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.api.JsonParser;
import lv.pasts.app.data.database.PackageItem;
import lv.pasts.app.data.model.Address;
import lv.pasts.app.data.model.DeliveryEvent;
import lv.pasts.app.data.model.Redirect;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.AuthFragment;
import lv.pasts.app.ui.redirectChooseDestination.RedirectChooseDestinationFragment;
import lv.pasts.app.ui.redirectNew.RedirectExistsDialog;
import lv.pasts.app.utils.DateUtils;

public class PackageInfoFragment extends AuthFragment implements PackageInfoContract.View {

    @BindView(R.id.progress_view) android.view.View progressView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.next_step_button) Button nextStepBtn;
    @BindView(R.id.package_id) TextView packageIdTv;
    @BindView(R.id.package_status) TextView packageStatusTv;
    @BindView(R.id.redirect_address) TextView redirectAddressTv;
    @BindView(R.id.current_address) TextView currentAddressTv;

    @Inject PackageInfoContract.Presenter presenter;

    /**
     * Set through newInstance, which also keeps it in the arguments, so a fragment that the system
     * recreates reads it back in onViewCreated.
     */
    public Redirect redirect;

    @Override public void injecting(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Returns the injected presenter as the raw MvpPresenter type that this override declares.
     */
    @Override public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override public int getContentLayout() {
        return R.layout.fragment_redirect_package_info;
    }

    /**
     * Use this instead of the constructor; onViewCreated reads redirect from the arguments.
     */
    public static PackageInfoFragment newInstance(Redirect redirect) {
        PackageInfoFragment packageInfoFragment = new PackageInfoFragment();
        packageInfoFragment.redirect = redirect;
        Bundle args = new Bundle();
        // The redirect is kept as JSON, so it must be a value Gson can write and read back into a
        // Redirect.
        args.putString("ARG_REDIRECT", new Gson().toJson(redirect));
        packageInfoFragment.setArguments(args);
        return packageInfoFragment;
    }

    @OnClick(R.id.abort_button) void abortClicked() {
        mainActivity.getCancelAlertDialog().show();
    }

    @OnClick(R.id.next_step_button) void nextStepClicked() {
        // Opens a new destination-choice fragment; the redirect is not handed to it from here.
        mainActivity.openProperFragment(new RedirectChooseDestinationFragment());
    }

    @Override public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the fragment to have been built by newInstance; otherwise there are no
        // arguments to read.
        redirect = new Gson().fromJson(getArguments().getString("ARG_REDIRECT"), Redirect.class);

        // The presenter turns the loader on and later reports through refreshPackageItem or
        // showError.
        presenter.loadPackageInfo(redirect.getPackageId());

        // With no original destination address, the redirect address view keeps whatever text the
        // layout gives it.
        Address address = redirect.getOriginalDestinationAddress();
        if (address != null) {
            redirectAddressTv.setText(address.getFullAddress());
        }
    }

    @Override public void refreshPackageItem(PackageItem packageItem) {
        // The dialog is shown on every refresh of a delivered item, and the next-step button is
        // disabled just below.
        if (packageItem.isDelivered()) {
            RedirectExistsDialog dialog = new RedirectExistsDialog();
            dialog.show(getChildFragmentManager(), "RedirectExistsDialog");
        }

        nextStepBtn.setEnabled(!packageItem.isDelivered());
        packageIdTv.setText(packageItem.getId());
        packageStatusTv.setText(
            packageItem.isDelivered()
                ? R.string.package_status_delivered
                : R.string.package_status_not_delivered
        );

        // Only the first parsed event is shown, as its location address, a comma and the formatted
        // timestamp. With no events, the current address view is left unchanged.
        List<DeliveryEvent> events = JsonParser.parseEvents(packageItem);
        if (events.size() != 0) {
            DeliveryEvent deliveryEvent = events.get(0);
            String formattedDate = DateUtils.show(deliveryEvent.getEventTimestamp(), true, getContext(), DateUtils.STANDART);
            currentAddressTv.setText(deliveryEvent.getLocationAddress() + ", " + formattedDate);
        }
    }

    /**
     * The overlay and the bar switch together; GONE rather than INVISIBLE also frees their layout
     * space.
     */
    @Override public void showLoader(boolean show) {
        progressView.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        progressBar.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Every load failure shows the same short connection-error toast, whatever its cause.
     */
    @Override public void showError() {
        Toast.makeText(mainActivity, R.string.connectionError, Toast.LENGTH_SHORT).show();
    }
}
