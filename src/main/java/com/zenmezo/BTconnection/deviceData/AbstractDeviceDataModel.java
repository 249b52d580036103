/*
 * Base for decoded device data models. It keeps a parse offset for subclasses and the firmware
 * version letter, and every model must build its own event.
 */
package com.zenmezo.BTconnection.deviceData;

import com.zenmezo.BTconnection.OttoEvents.DeviceDataEvent;

public abstract class AbstractDeviceDataModel {
    protected int offset;
    /**
     * Package-private; AbstractDeviceDataFactory.createModel stamps it through setVersion after
     * decoding.
     */
    char version;

    public char getVersion() {
        return version;
    }

    public void setVersion(char version) {
        this.version = version;
    }

    public abstract DeviceDataEvent createEvent();
}
