/*
 * Presenter for the ticket screen. It creates and cancels tickets through the repository, keeps
 * the local ticket store in step, and relays socket events to the view. Between onResume and
 * onPause it keeps the socket connected. After creating a ticket it waits for the socket to open,
 * then subscribes to that ticket's events. Socket callbacks arrive off the main thread and are
 * posted to it before the view is touched.
 */
package lv.pasts.app.ui.inout.fragments.ticket;

import io.inout.InoutApi;
import io.inout.TicketEventListener;
import io.inout.TicketSocketClient;
import io.inout.models.Ticket;
import io.inout.models.TicketStatus;
import io.inout.models.socket.TicketQueueEvent;
import io.inout.models.socket.TicketStatusEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lv.pasts.app.app.App;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.binary.BinaryRepository;
import lv.pasts.app.mvp.BasePresenter;

import org.java_websocket.enums.ReadyState;

import timber.log.Timber;

public class TicketPresenter extends BasePresenter<TicketContract.View> implements TicketContract.Presenter, TicketEventListener {
    private final BinaryRepository repository;
    private final TicketSocketClient socket;
    private InoutApi inoutApi;

    @Inject
    public TicketPresenter(Settings settings, BinaryRepository repository, TicketSocketClient socket) {
        super(settings);
        this.repository = repository;
        this.inoutApi = InoutApi.getInstance(App.getInstance());
        this.socket = socket;
    }

    /**
     * Creates a ticket only when no ticket is already stored. On success it shows the ticket,
     * saves it, marks it sticky and subscribes to its events; on failure it only hides the
     * progress. The repository takes the office id first.
     */
    @Override
    public void createTicket(int serviceId, int companyId) {
        if (inoutApi.isNoTickets()) {
            view().showProgress(true);
            compositeDisposable.add(
                    repository.createTicket(companyId, serviceId).subscribe(ticket -> {
                        view().showProgress(false);
                        view().onShowTicket(ticket);
                        inoutApi.saveTicket(ticket, App.getInstance(), true);
                        inoutApi.setTicketSticky(ticket, App.getInstance());
                        subscribe(ticket.id);
                    }, e -> {
                        view().showProgress(false);
                    })
            );
        }
    }

    /**
     * On success, the ticket is removed from the local store and its sticky mark is cleared; on
     * error, only the progress is hidden.
     */
    @Override
    public void cancelTicket(int id) {
        view().showProgress(true);
        compositeDisposable.add(
                repository.cancelTicket(id).subscribe(ticket -> {
                    view().showProgress(false);
                    inoutApi.clearTicketSticky(ticket.id, App.getInstance());
                    inoutApi.removeTicket(ticket.id, App.getInstance());
                }, e -> {
                    view().showProgress(false);
                })
        );
    }

    @Override
    public Ticket getTicketFromStorage(int id) {
        return inoutApi.getTicket(id);
    }

    /**
     * Connects a socket that has never connected and reconnects one that was closed, for example
     * by onPause; this presenter is set as its listener each time.
     */
    @Override
    public void onResume() {
        Timber.e("OnResume socket != null %s, isOpen %s, connection %s", (socket != null),
                socket.isOpen(), socket.isClosed());
        if (socket.getReadyState() == ReadyState.NOT_YET_CONNECTED) {
            socket.connect();
            socket.setEventListener(this);
        }
        if (socket.isClosed()) {
            socket.reconnect();
            socket.setEventListener(this);
        }
    }

    @Override
    public void onPause() {
        socket.close();
    }

    /**
     * Events without data are dropped; the rest are posted to the main thread because the view
     * updates widgets.
     */
    @Override
    public void onQueueUpdate(TicketQueueEvent result) {
        if (result.getData() != null) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> view().onQueueUpdate(result));
        }
    }

    @Override
    public void onStatusUpdate(TicketStatusEvent result) {
        if (result.getData() != null) {
            TicketStatus status = TicketStatus.fromString(result.getData().getStatus());
            // A final status also removes the ticket from local storage, so a later createTicket
            // is no longer blocked by isNoTickets.
            if (status == TicketStatus.CANCELLED || status == TicketStatus.CLOSED) {
                inoutApi.clearTicketSticky(result.getData().getId(), App.getInstance());
                inoutApi.removeTicket(result.getData().getId(), App.getInstance());
            }
            AndroidSchedulers.mainThread().scheduleDirect(() -> view().onStatusUpdate(result));
        }
    }

    // Polls once a second until the socket is open, then subscribes to the ticket's events.
    private void subscribe(int id) {
        // Each round waits 1 s and then reads isOpen; repeat restarts the round and takeUntil
        // stops at the first true. For example, if the socket opens at 2.5 s, the checks at 1 s
        // and 2 s fail and the one at 3 s subscribes.
        Single<Boolean> isSocketOpen = Single.fromCallable(() -> socket != null && socket.isOpen());
        Single<Boolean> connectedSingle = Single.timer(1, TimeUnit.SECONDS)
                .zipWith(isSocketOpen, (tick, open) -> open)
                .repeat()
                .takeUntil(open -> open)
                .last(false);

        compositeDisposable.add(
                connectedSingle.subscribe(connected -> {
                    Timber.d("SOCKET CONNECTED %s", connected);
                    socket.subscribeTicket(id);
                }, Timber::e)
        );

    }
}
