package io.inout.models;

/**
 * Ticket states as the queue server names them, in lower case.
 */
public enum TicketStatus {
    WAITING,
    POSTPONED,
    SERVICING,
    CANCELLED,
    CLOSED;

    /**
     * Case-insensitive; an unknown or missing status counts as WAITING, so it never returns null.
     */
    public static TicketStatus fromString(String status) {
        // equalsIgnoreCase(null) is false, so a null status falls through to WAITING.
        for (TicketStatus value : values()) {
            if (value.name().equalsIgnoreCase(status)) {
                return value;
            }
        }
        return WAITING;
    }
}
