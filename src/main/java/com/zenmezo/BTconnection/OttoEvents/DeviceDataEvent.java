/*
 * Concrete device-data event; it passes its payload straight to the base wrapper.
 */
package com.zenmezo.BTconnection.OttoEvents;

public class DeviceDataEvent extends AbstractDeviceDataEvent {
    public DeviceDataEvent(Object data) {
        super(data);
    }
}
