package com.zenmezo.BTconnection.socketConnectionWorkaround;

/**
 * Connecting a socket whose connection was stopped.
 */
public class DeadSocketException extends Exception {
    /**
     * This is a checked exception, so every caller of connect must handle the stopped case.
     */
    public DeadSocketException() {
        super("Socket connection was stopped");
    }
}
