/*
 * Reads the package id, number, kind and subscription state from the arguments, shows any events
 * passed along at once, then asks the presenter for the full package. The presenter answers
 * through onPackageLoaded, loadingError, showSubscriptionStatus and onPackageDeleted. From
 * onViewCreated on, isSubscribed matches the button as last drawn, and the subscribe and delete
 * taps act on that state and on the loaded packageItem.
 */
package lv.pasts.app.ui.packageevents;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.api.JsonParser;
import lv.pasts.app.data.database.PackageItem;
import lv.pasts.app.data.model.DeliveryEvent;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpFragment;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.main.MainActivity;

/**
 * Event timeline of one package, opened from the package list with the arguments that
 * PackageListFragment.openPackage puts. A user package can be subscribed or unsubscribed; a
 * tracked package can also be deleted.
 */
public class PackageEventsFragment extends BaseMvpFragment implements PackageEventsContract.View {

    @BindView(R.id.eventsRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.subscribeButton)
    Button subscribeButton;
    @BindView(R.id.deletePackageButton)
    Button deleteButton;
    @BindView(R.id.loadingProgress)
    ProgressBar progressBar;

    @Inject
    PackageEventsContract.Presenter presenter;

    private MainActivity mainActivity;
    private PackageEventsAdapter adapter;
    /**
     * Null until the presenter has loaded the package.
     */
    private PackageItem packageItem;
    /**
     * packageId is the lookup key for both kinds, while packageNumber is used only for user
     * packages, as their title and in getUserPackage.
     */
    private String packageId;
    private String packageNumber;
    private boolean isUserPackage;
    private boolean isSubscribed;

    @Override
    public void injecting(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_package_events;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity; onResume uses it without a null check.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments must be present; a missing string key gives null and a missing boolean
        // gives false.
        packageId = args.getString("packageId");
        packageNumber = args.getString("packageNumber");
        isUserPackage = args.getBoolean("isUserPackage");
        isSubscribed = args.getBoolean("isSubscribed");

        adapter = new PackageEventsAdapter();
        // Only user packages come with a latest location; the adapter shows it in the first row.
        adapter.setLatestLocationStatus(args.getString("ARG_LATEST_LOCATION_STATUS"));
        adapter.setLatestLocationAddress(args.getString("ARG_LATEST_LOCATION_ADDRESS"));
        // The presenter learns the package kind before any load starts in onViewCreated.
        presenter.setIsUserPackage(isUserPackage);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        deleteButton.setVisibility(isUserPackage ? View.GONE : View.VISIBLE);
        // Draws the button from the argument state, which also sets isSubscribed again.
        showSubscriptionStatus(isSubscribed);
        // The events that came with the list row show at once; the loaded package replaces them.
        showEvents(getArguments().getString("deliveryEvents"));

        progressBar.setVisibility(View.VISIBLE);
        if (isUserPackage) {
            presenter.getUserPackage(packageId, packageNumber);
        } else {
            presenter.getPackage(packageId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.showToolbarTitle(isUserPackage ? packageNumber : packageId);
        mainActivity.showBackButton(true);
    }

    @OnClick(R.id.subscribeButton)
    void onSubscribeClick() {
        // The tap turns the shown state around.
        if (isUserPackage) {
            // User packages are changed by id and need no loaded package.
            if (isSubscribed)
                presenter.unsubscribeUserPackage(packageId);
            else
                presenter.subscribeUserPackage(packageId);
        } else if (packageItem != null) {
            // A tracked package needs the loaded packageItem and the wanted state; before the load
            // finishes the tap does nothing.
            presenter.subscribePackage(packageItem, !isSubscribed);
        }
    }

    @OnClick(R.id.deletePackageButton)
    void onDeleteClick() {
        if (packageItem != null) {
            presenter.deletePackage(packageItem);
        }
    }

    /**
     * Events are in the tracking history format; the newest goes first.
     */
    private void showEvents(String deliveryEvents) {
        // Null means no events to show, and the current rows stay.
        if (deliveryEvents == null) return;
        List<DeliveryEvent> events = JsonParser.parseUserEvents(packageId, deliveryEvents);
        // Comparing rhs to lhs sorts descending: timestamps 100, 300, 200 end up as 300, 200, 100.
        Collections.sort(events, (lhs, rhs) -> Long.compare(rhs.getEventTimestamp(), lhs.getEventTimestamp()));
        adapter.setPackageEventsItems(events);
    }

    @Override
    public void loadingError() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.connectionError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPackageLoaded(PackageItem details) {
        progressBar.setVisibility(View.GONE);
        // Stored so the subscribe and delete taps on a tracked package can act.
        packageItem = details;
        // A package without events keeps the rows shown so far, since showEvents ignores null.
        showEvents(details.getDeliveryEvents());
    }

    @Override
    public void onPackageDeleted() {
        // Leaves this screen for the one below it on the back stack.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showSubscriptionStatus(boolean subscribed) {
        // Stored before drawing so the next tap on the button acts on the state shown.
        isSubscribed = subscribed;
        if (subscribed) {
            subscribeButton.setBackgroundResource(R.drawable.shape_button_gradient_red);
            subscribeButton.setText(R.string.unsubscribePackage);
        } else {
            subscribeButton.setBackgroundResource(R.drawable.shape_button_gradient_blue);
            subscribeButton.setText(R.string.subscribePackageShort);
        }
    }
}
