/*
 * Read from the ticket status socket event. data carries the ticket id, the status as the server's
 * lower-case text, and the window number as a string rather than a number.
 */
package io.inout.models.socket;

/**
 * {"event":"ticket:status","data":{"id":1,"status":"servicing","windowNumber":"3"}}
 */
public class TicketStatusEvent {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String status;
        private String windowNumber;

        public int getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getWindowNumber() {
            return windowNumber;
        }
    }
}
