/*
 * Contract between the ticket screen and its presenter. The View receives ticket, socket status
 * and queue events and progress toggles. The Presenter is driven by the screen's create, cancel,
 * storage lookup and resume/pause calls.
 */
package lv.pasts.app.ui.inout.fragments.ticket;

import io.inout.models.Ticket;
import io.inout.models.socket.TicketQueueEvent;
import io.inout.models.socket.TicketStatusEvent;

import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface TicketContract {
    interface View extends MvpView<MvpPresenter> {
        void onShowTicket(Ticket ticket);

        void onStatusUpdate(TicketStatusEvent data);

        void onQueueUpdate(TicketQueueEvent data);

        void showProgress(boolean show);
    }

    /**
     * onResume and onPause are meant to be paired with the screen's own lifecycle so the event
     * connection is open only while it is shown.
     */
    interface Presenter extends MvpPresenter<View> {
        void createTicket(int serviceId, int officeId);
        void onPause();

        void cancelTicket(int ticketId);

        Ticket getTicketFromStorage(int ticketId);

        void onResume();
    }
}
