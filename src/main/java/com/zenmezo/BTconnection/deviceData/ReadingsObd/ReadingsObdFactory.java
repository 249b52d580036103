/*
 * Picks and runs the OBD readings decoder for a payload. A single lazily created factory chooses
 * the model class from the format version letter, then parses the payload into it.
 */
package com.zenmezo.BTconnection.deviceData.ReadingsObd;

import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataFactory;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

public class ReadingsObdFactory extends AbstractDeviceDataFactory {

    private static ReadingsObdFactory instance;

    public static ReadingsObdFactory getInstance() {
        // Created on the first request and reused for every later one.
        if (instance == null) {
            instance = new ReadingsObdFactory();
        }
        return instance;
    }

    @Override
    protected AbstractDeviceDataModel decodeModel(byte[] payload, char version) {
        return createReadings(payload, version);
    }

    protected ReadingsObd createReadings(byte[] payload, char version) {
        ReadingsObd readingsObd;
        // The comparison ignores case and goes by character code: 'c' gives the base decoder,
        // while 'd', 'D' and any later letter such as 'E' give ReadingsObdVerD.
        if (Character.toUpperCase(version) >= 'D') {
            readingsObd = new ReadingsObdVerD();
        } else {
            readingsObd = new ReadingsObd();
        }
        readingsObd.parse(payload);
        return readingsObd;
    }
}
