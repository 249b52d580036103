package com.zenmezo.BTconnection.socketConnectionWorkaround;

import java.io.IOException;

/**
 * No device has been chosen to connect to.
 */
public class NoDeviceException extends IOException {
    /**
     * It extends IOException, so callers catching IOException also catch it.
     */
    public NoDeviceException() {
        super("No device selected");
    }
}
