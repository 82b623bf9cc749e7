/*
 * Queue screen for one office, built by serviceCentreInstance from an office id. Once the view
 * exists it asks the presenter to load that office, and the presenter calls back with
 * showProgress, then showOffice or showError. showOffice adds one row per service. Tapping a row
 * has the hosting MainActivity open InoutTicketFragment for that service and the stored office id.
 */
package lv.pasts.app.ui.inout.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.inout.InoutApi;
import io.inout.models.Ticket;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.api.model.binary.OfficeResponse;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpFragment;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.inout.fragments.ticket.InoutTicketFragment;
import lv.pasts.app.ui.main.MainActivity;

/**
 * The queue of one service centre (post office): its services, one of which the user picks to take
 * a ticket.
 */
public class InoutFragment extends BaseMvpFragment implements InoutContract.View {
    /**
     * Bundle key written in serviceCentreInstance and read in onViewCreated.
     */
    private static final String ARG_OFFICE_ID = "officeId";

    @Inject
    InoutContract.Presenter presenter;

    /**
     * Read from the arguments in onViewCreated and passed along when a ticket is taken.
     */
    private int officeId;

    private TextView officeName;
    private ViewGroup services;
    private View loader;

    /**
     * A ticket already held is shown instead of the services, since only one ticket is kept at a
     * time.
     */
    public static Fragment serviceCentreInstance(int officeId, Context context) {
        Ticket ticket = InoutApi.getInstance(context).getTicket();
        if (ticket != null) {
            // The office id is dropped on this path; the ticket fragment gets the held ticket's id
            // and true.
            return InoutTicketFragment.showTicketInstance(ticket.id, true);
        }
        InoutFragment fragment = new InoutFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_OFFICE_ID, officeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_inout;
    }

    @Override
    public void injecting(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        officeName = view.findViewById(R.id.officeName);
        services = view.findViewById(R.id.services);
        loader = view.findViewById(R.id.loader);
        // The arguments must be set, as serviceCentreInstance does; a fragment created any other
        // way fails here.
        officeId = getArguments().getInt(ARG_OFFICE_ID);
        // Runs each time the view is recreated, so coming back from the back stack loads the
        // office again.
        presenter.loadOffice(officeId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showToolbarTitle(R.string.titlebar_stand_in_queue);
        }
    }

    @Override
    public void showOffice(OfficeResponse office) {
        officeName.setText(office.getName());
        // Clears earlier rows so a repeated load does not duplicate them.
        services.removeAllViews();
        // With no service list, only the office name is shown.
        if (office.getServices() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (OfficeResponse.Service service : office.getServices()) {
            // Inflated without attaching, so the row can be set up before addView adds it.
            TextView row = (TextView) inflater.inflate(R.layout.row_inout_service, services, false);
            row.setText(service.getName());
            // Each listener captures its own service, so a tap takes a ticket for that row's id.
            row.setOnClickListener(v -> takeTicket(service.getId()));
            services.addView(row);
        }
    }

    private void takeTicket(int serviceId) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openProperFragment(InoutTicketFragment.newTicketInstance(serviceId, officeId), "InoutTicketFragment");
        }
    }

    @Override
    public void showProgress(boolean show) {
        loader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable e) {
        // The throwable's details are not shown; every failure gives the same connection error
        // toast.
        Toast.makeText(getContext(), R.string.connectionError, Toast.LENGTH_SHORT).show();
    }
}
