/*
 * Read from the queue socket event. Only data is mapped, giving the number of tickets in the queue
 * and the wait in seconds; both are 0 when absent.
 */
package io.inout.models.socket;

/**
 * {"event":"ticket:queue","data":{"ticketId":1,"ticketsInQueue":3,"waitingTimeSec":420}}
 */
public class TicketQueueEvent {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int ticketsInQueue;
        private int waitingTimeSec;

        public int getTicketsInQueue() {
            return ticketsInQueue;
        }

        public int getWaitingTimeSec() {
            return waitingTimeSec;
        }
    }
}
