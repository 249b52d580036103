package com.zenmezo.BTconnection.socketConnectionWorkaround;

/**
 * The fallback socket could not be created.
 */
public class FallbackException extends Exception {
    /**
     * The reflection failure is kept as the cause.
     */
    public FallbackException(Throwable cause) {
        super(cause);
    }
}
