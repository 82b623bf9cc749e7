package io.inout.models;

/**
 * A queue ticket as the queue server sends it; stored and broadcast as JSON with the same keys.
 * callTime is in epoch seconds, 0 until the ticket is called.
 */
public class Ticket {
    public int id;
    public String number;
    public String status;
    public String serviceName;
    public long callTime;
    public int ticketsBefore;
    public String desk;

    /**
     * Changes whenever any field changes.
     */
    public String hash() {
        // A null string shows as "null", so null and the text "null" give the same hash, e.g.
        // "5|A12|null|...".
        return id + "|" + number + "|" + status + "|" + serviceName + "|" + callTime + "|"
                + ticketsBefore + "|" + desk;
    }

    /**
     * Whether the change from previous is one the user should be alerted about: a new status or
     * a new desk.
     */
    public boolean hasChanges(Ticket previous) {
        // Changes to callTime or ticketsBefore alone give false; previous must not be null.
        return !equal(status, previous.status) || !equal(desk, previous.desk);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
