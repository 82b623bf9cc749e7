/*
 * Shows one queue ticket for a service at an office. On each resume it either creates the ticket
 * through the presenter or reloads a stored one, then shows its number, service, wait time, people
 * ahead and status. Updates come from two places: the presenter's socket callbacks (onShowTicket,
 * onStatusUpdate, onQueueUpdate) and local broadcasts that carry the ticket as JSON. The activity
 * lifecycle drives the order: onAttach takes the router, onStart registers the receiver, onResume
 * starts the presenter and loads the ticket, onPause stops it, and onStop unregisters the
 * receiver.
 */
package lv.pasts.app.ui.inout.fragments.ticket;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.google.gson.GsonBuilder;

import io.inout.InoutApi;
import io.inout.models.Ticket;
import io.inout.models.TicketStatus;
import io.inout.models.socket.TicketQueueEvent;
import io.inout.models.socket.TicketStatusEvent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpFragment;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.main.MainRouter;

/**
 * Views are bound by layout id into the annotated fields, and the presenter is injected into the
 * package-private field, so neither can be private.
 */
public class InoutTicketFragment extends BaseMvpFragment implements TicketContract.View {
    private static final String ARG_SERVICE_CENTRE_NAME = "serviceCentreName";
    private static final String ARG_TICKET_ID = "ticketId";
    private static final String ARG_ALREADY_HAVE_TICKET = "alreadyHaveTicket";
    private static final String ARG_SERVICE_ID = "serviceId";
    private static final String ARG_OFFICE_ID = "officeId";

    /**
     * True from onResume until onSaveInstanceState. The fragment manager rejects back-stack
     * changes after state is saved, so closing is only tried while this is true.
     */
    boolean isActive;
    /**
     * Set when a close was asked for while inactive; onResume clears it and then pops the back
     * stack, or falls back to the activity's back handling.
     */
    boolean closeWhenPossible = false;
    @Inject TicketContract.Presenter presenter;

    @BindView(R.id.ticketNumber) TextView mTicketNumber;
    @BindView(R.id.ticketServiceWaitTime) TextView mTicketServiceWaitTime;
    @BindView(R.id.ticketQueueLength) TextView mTicketQueueLength;
    @BindView(R.id.serviceName) TextView mServiceName;
    @BindView(R.id.haveTicket) TextView mHaveTicket;
    @BindView(R.id.loader) View mLoader;
    @BindView(R.id.deskNumber) TextView mDeskNumber;
    @BindView(R.id.cancelButton) TextView mCancel;
    @BindView(R.id.willBeCalledSoon) TextView mCallSoonText;
    @BindView(R.id.btnBackToMain) Button btnBackToMain;
    @BindView(R.id.info_container) TextView infoContainer;

    /**
     * The host activity, captured in onAttach; the back-to-main button uses it.
     */
    MainRouter router;

    /**
     * The ticket on screen. It is reset to null on every resume before being reloaded, and the
     * broadcast receiver uses null to mean it may accept any ticket id.
     */
    private Ticket ticket;

    /**
     * Creates a screen that asks the presenter to create a new ticket on resume; the arguments
     * hold only service and office ids.
     */
    public static InoutTicketFragment newTicketInstance(int serviceId, int officeId) {
        InoutTicketFragment fragment = new InoutTicketFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SERVICE_ID, serviceId);
        args.putInt(ARG_OFFICE_ID, officeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a screen for an existing stored ticket. The flag reveals the "already have a ticket"
     * notice.
     */
    public static InoutTicketFragment showTicketInstance(int ticketId, boolean alreadyHaveTicket) {
        InoutTicketFragment fragment = new InoutTicketFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TICKET_ID, ticketId);
        args.putBoolean(ARG_ALREADY_HAVE_TICKET, alreadyHaveTicket);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks for confirmation before cancelling; nothing happens if the fragment is no longer
        // attached to an activity.
        mCancel.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            Resources resources = getResources();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(resources.getString(R.string.cancelTicket));
            builder.setMessage(resources.getString(R.string.confirmCancelTicket));

            builder.setPositiveButton(resources.getString(android.R.string.yes), (dialog, which) -> {
                // The fragment may have been hidden, or the ticket not yet loaded, while the
                // dialog was open, so the check is repeated at click time.
                if (isVisible() && ticket != null) {
                    presenter.cancelTicket(ticket.id);
                }
            });

            builder.setNegativeButton(resources.getString(android.R.string.no), null);
            builder.show();
        });

        btnBackToMain.setOnClickListener(v -> {
            router.navigateToMain();
        });
    }

    /**
     * Closes this screen, or defers the close to the next onResume when state has already been
     * saved. A context is required, and the fragment must be visible.
     */
    private void exitFragment() {
        if (getContext() == null || isVisible() == false) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Popping the back stack after state is saved would throw, so while inactive the request
        // is only recorded.
        if (isActive) {
            closeWhenPossible = false;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                activity.onBackPressed();
            }
        } else {
            closeWhenPossible = true;
        }
    }

    private void setTicket(Ticket ticket) {
        this.ticket = ticket;
        refreshView();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        presenter.onResume();

        // Performs a close that was deferred while inactive; any failure is swallowed so the
        // resume itself still completes.
        if (closeWhenPossible) {
            try {
                closeWhenPossible = false;
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                } else {
                    getActivity().onBackPressed();
                }
            } catch (Exception ignored) {
            }
        }

        Bundle args = getArguments();
        // Cleared so that a ticket from an earlier resume is never shown in place of the one the
        // arguments point to.
        ticket = null;

        if (args.containsKey(ARG_ALREADY_HAVE_TICKET) && args.getBoolean(ARG_ALREADY_HAVE_TICKET)) {
            if (mHaveTicket != null) {
                mHaveTicket.setVisibility(View.VISIBLE);
            }
        }

        // A ticket id takes precedence over a service id, so once onShowTicket stores the new id,
        // later resumes reload it instead of creating another ticket. A service id of 0 creates
        // nothing.
        if (args.containsKey(ARG_TICKET_ID)) {
            loadTicket(args.getInt(ARG_TICKET_ID, 0));
        } else if (args.containsKey(ARG_SERVICE_ID)) {
            int serviceId = args.getInt(ARG_SERVICE_ID, 0);
            if (serviceId != 0) {
                presenter.createTicket(serviceId, args.getInt(ARG_OFFICE_ID));
            }
        }

        if (args.containsKey(ARG_SERVICE_CENTRE_NAME)) {
            setServiceCentreTitle(args.getString(ARG_SERVICE_CENTRE_NAME));
        }

        // Draws the ticket if loadTicket found one; a ticket still being created is drawn later by
        // onShowTicket.
        refreshView();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    /**
     * Returns early when views are unbound (mTicketNumber null) or no ticket is loaded, so it can
     * be called at any point in the lifecycle.
     */
    private void refreshView() {
        if (mTicketNumber == null) {
            return;
        }

        if (ticket == null) {
            return;
        }

        mTicketNumber.setText(ticket.number);
        mServiceName.setText(ticket.serviceName);

        // Minutes since the ticket was called. callTime is in epoch seconds and 0 means not yet
        // called; for example, 659 s elapsed gives 10 because toMinutes truncates.
        float passedMinutes = 0;
        if (ticket.callTime != 0) {
            long passedSeconds = System.currentTimeMillis()/1000 - ticket.callTime;
            passedMinutes = TimeUnit.SECONDS.toMinutes(passedSeconds);
        }

        mTicketServiceWaitTime.setText(getString(R.string.minutesToWait, passedMinutes));
        mTicketQueueLength.setText(getString(R.string.peopleBeforeYou, ticket.ticketsBefore));

        mTicketServiceWaitTime.setVisibility(View.VISIBLE);
        mTicketQueueLength.setVisibility(View.VISIBLE);

        // Status decides which of the cancel, desk, message and back views are visible.
        updateViewsByStatus(ticket.status);

        setServiceCentreTitle("");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Marks the fragment inactive before state is saved, so exitFragment defers instead of
        // touching the back stack.
        isActive = false;
        super.onSaveInstanceState(outState);
    }

    /**
     * Decodes the ticket JSON from the broadcast extra. It takes the update only when no ticket is
     * shown or the ids match, so updates for other tickets are ignored; delete broadcasts are
     * received but do not change the view.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Ticket ticket = new GsonBuilder().create().fromJson(intent.getStringExtra(InoutApi.TICKET_ARG_KEY), Ticket.class);
            if (InoutTicketFragment.this.ticket == null || InoutTicketFragment.this.ticket.id == ticket.id) {
                if (intent.getAction().equals(InoutApi.TICKET_UPDATE_ACTION)) {
                    setTicket(ticket);
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(InoutApi.TICKET_DELETE_ACTION);
        filter.addAction(InoutApi.TICKET_UPDATE_ACTION);
        // Registered here and unregistered in onStop, so broadcasts are only handled while the
        // fragment is started.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(actionReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(actionReceiver);
    }

    /**
     * Sets the fixed queue title resource on the toolbar when the host is MainActivity; any other
     * host is left unchanged.
     */
    private void setServiceCentreTitle(String name) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof MainActivity) {
            ((MainActivity) getActivity()).showToolbarTitle(R.string.titlebar_stand_in_queue);
        }
    }

    /**
     * Reads the ticket from local storage through the presenter; if no ticket is stored under that
     * id, the screen stays empty.
     */
    private void loadTicket(int id) {
        Ticket ticket = presenter.getTicketFromStorage(id);
        if (ticket != null) {
            setTicket(ticket);
        }
    }

    @Override
    public void onShowTicket(Ticket ticket) {
        Log.e("ORSON", "ticket: " + ticket);
        if (ticket != null) {
            // The screen now shows this ticket: a later resume loads it instead of creating another.
            getArguments().putInt(ARG_TICKET_ID, ticket.id);
            setTicket(ticket);
        }
    }

    @Override
    public void onStatusUpdate(TicketStatusEvent event) {
        // Patches the status and desk onto the current ticket and redraws only the
        // status-dependent views.
        ticket.status = event.getData().getStatus();
        ticket.desk = event.getData().getWindowNumber();
        updateViewsByStatus(ticket.status);
    }

    @Override
    public void onQueueUpdate(TicketQueueEvent event) {
        // The new count is stored on the ticket and appears at the next refreshView; only the
        // wait-time text changes here. For example, 150 s is shown as 2.5 minutes.
        ticket.ticketsBefore = event.getData().getTicketsInQueue();
        mTicketServiceWaitTime.setText(getString(R.string.minutesToWait, (double) event.getData().getWaitingTimeSec() / 60));
    }

    @Override
    public void showProgress(boolean show) {
        mLoader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the desk first so that only SERVICING shows it. Statuses without a case leave the
     * other views as they were.
     */
    private void updateViewsByStatus(String newStatus) {
        mDeskNumber.setVisibility(View.GONE);

        switch (TicketStatus.fromString(newStatus)) {
            case POSTPONED:
                mCancel.setVisibility(View.VISIBLE);
                mCallSoonText.setVisibility(View.VISIBLE);
                mCallSoonText.setText(R.string.ticket_postponed_title);
                break;
            case SERVICING:
                mCancel.setVisibility(View.VISIBLE);
                mCallSoonText.setVisibility(View.VISIBLE);
                mDeskNumber.setVisibility(View.VISIBLE);
                mDeskNumber.setText(ticket.desk);
                mCallSoonText.setText(R.string.ticket_servicing_title);
                break;
            // CANCELLED and CLOSED are final: cancelling is hidden, the info is hidden, and the
            // back-to-main button appears; the message colour tells the two apart.
            case CANCELLED:
                mCancel.setVisibility(View.GONE);
                infoContainer.setVisibility(View.GONE);
                btnBackToMain.setVisibility(View.VISIBLE);
                mCallSoonText.setVisibility(View.VISIBLE);
                mCallSoonText.setTextColor(ContextCompat.getColor(getContext(), R.color.button_gradient_dark_red));
                mCallSoonText.setText(R.string.ticket_cancelled_title);
                break;
            case CLOSED:
                mCancel.setVisibility(View.GONE);
                infoContainer.setVisibility(View.GONE);
                btnBackToMain.setVisibility(View.VISIBLE);
                mCallSoonText.setVisibility(View.VISIBLE);
                mCallSoonText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                mCallSoonText.setText(R.string.ticket_closed_title);
                break;
            case WAITING:
                mCancel.setVisibility(View.VISIBLE);
                mCallSoonText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_inout_ticket;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement MainRouter, otherwise attaching throws.
        if (context instanceof MainRouter) {
            router = (MainRouter) context;
            return;
        }

        throw new IllegalArgumentException("MainRouter doesn't find");
    }

    @Override
    public void injecting(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }
}
