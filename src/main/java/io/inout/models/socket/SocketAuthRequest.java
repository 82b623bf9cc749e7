package io.inout.models.socket;

/**
 * First message on every socket connection: {"event":"auth","secret":"..."}.
 */
public class SocketAuthRequest {
    /**
     * A fixed value, so every serialized message carries the "auth" event.
     */
    private final String event = "auth";
    private final String secret;

    public SocketAuthRequest(String secret) {
        this.secret = secret;
    }
}
