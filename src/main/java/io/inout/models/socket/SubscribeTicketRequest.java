package io.inout.models.socket;

/**
 * Asks for the events of one ticket: {"event":"subscribe","ticketId":1}.
 */
public class SubscribeTicketRequest {
    /**
     * A fixed value, so every serialized message carries the "subscribe" event.
     */
    private final String event = "subscribe";
    private final int ticketId;

    public SubscribeTicketRequest(int ticketId) {
        this.ticketId = ticketId;
    }
}
