package com.zenmezo.BTconnection.deviceData.EepromErrors;

import com.zenmezo.BTconnection.OttoEvents.DeviceDataEvent;

/**
 * Event that carries a parsed errors model.
 */
public class EepromErrors$EepromErrorsEvent extends DeviceDataEvent {

    /**
     * Constructor for the data event.
     *
     * @param data - the device data
     */
    public EepromErrors$EepromErrorsEvent(EepromErrors data) {
        super(data);
    }
}
