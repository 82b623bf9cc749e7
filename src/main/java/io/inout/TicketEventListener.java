/*
 * Receives parsed queue and status events from TicketSocketClient's incoming messages.
 */
package io.inout;

import io.inout.models.socket.TicketQueueEvent;
import io.inout.models.socket.TicketStatusEvent;

public interface TicketEventListener {
    void onQueueUpdate(TicketQueueEvent ticketQueueEvent);

    void onStatusUpdate(TicketStatusEvent ticketStatusEvent);
}
