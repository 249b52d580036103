/*
 * Wraps an arbitrary payload object in an event and returns it unchanged from getData.
 */
package com.zenmezo.BTconnection.OttoEvents;

public class AbstractDeviceDataEvent {

    private Object data;

    public AbstractDeviceDataEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return this.data;
    }
}
