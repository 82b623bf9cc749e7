package io.inout.models;

/**
 * Whether the queue system is switched on, from the app settings call.
 */
public class BinaryQState {
    /**
     * False unless the answer sets it.
     */
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
