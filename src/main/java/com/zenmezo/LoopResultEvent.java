package com.zenmezo;

/**
 * Posted after each loop cycle; false means a module failed its check and the connection is to
 * be initialised again.
 */
public class LoopResultEvent {

    /**
     * Set once at creation and read through isConnected.
     */
    private final boolean connected;

    public LoopResultEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
