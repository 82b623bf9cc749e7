/*
 * WebSocket client that authenticates as soon as it connects, subscribes to tickets by id and
 * turns incoming text frames into queue or status events. Every event goes to the single
 * TicketEventListener, which must be set before messages arrive.
 */
package io.inout;

import com.google.gson.Gson;

import io.inout.models.socket.SocketAuthRequest;
import io.inout.models.socket.SubscribeTicketRequest;
import io.inout.models.socket.TicketQueueEvent;
import io.inout.models.socket.TicketStatusEvent;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import timber.log.Timber;

public class TicketSocketClient extends WebSocketClient {
    private TicketEventListener eventListener;

    public TicketSocketClient(URI serverUri) {
        super(serverUri);
        // Java-WebSocket checks the connection at this interval in seconds and closes it when no
        // pong comes back.
        setConnectionLostTimeout(30);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Timber.d("Socket connected");
        // Authentication is the first frame sent on every (re)connection, before any subscription.
        send(new Gson().toJson(new SocketAuthRequest("SOCKET_AUTH_SECRET_PLACEHOLDER")));
    }

    @Override
    public void onMessage(String message) {
        Timber.d("Socket onMessage %s", message);
        // Routing is by substring, so a message containing both markers is parsed twice and
        // delivered to both callbacks.
        if (message.contains("ticket:queue")) {
            eventListener.onQueueUpdate(new Gson().fromJson(message, TicketQueueEvent.class));
        }
        if (message.contains("ticket:status")) {
            eventListener.onStatusUpdate(new Gson().fromJson(message, TicketStatusEvent.class));
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Timber.d("Socket onClose: " + reason + ", code = " + code);
    }

    @Override
    public void onError(Exception ex) {
        Timber.e(ex);
    }

    public void subscribeTicket(int ticketId) {
        // send needs an open connection, so subscribe only after onOpen has run.
        send(new Gson().toJson(new SubscribeTicketRequest(ticketId)));
    }

    public void setEventListener(TicketEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
