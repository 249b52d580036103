/*
 * Single shared factory that picks a DeviceState subclass from the record's second byte and parses
 * the record with it.
 */
package com.zenmezo.BTconnection.deviceData.DeviceState;

import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataFactory;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

public class TestDeviceStateFactory extends AbstractDeviceDataFactory {
    private static TestDeviceStateFactory instance;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static TestDeviceStateFactory getInstance() {
        if (instance == null)
            instance = new TestDeviceStateFactory();
        return instance;
    }

    @Override
    public AbstractDeviceDataModel decodeModel(byte[] data, char version) {
        return createState(data, version);
    }

    public DeviceState createState(byte[] data, char version) {
        // The second byte is read as a character and upper-cased, so 'f', 'F' and anything above
        // select VerF, 'B' to 'E' in either case select VerB, and lower values select the base
        // type; data shorter than two bytes throws ArrayIndexOutOfBoundsException.
        int newVersion = DataUtils.toUnsigned(data[1]);

        DeviceState state;
        if (Character.toUpperCase((char) newVersion)  >= 'F')
            state = new DeviceStateVerF();
        else if (Character.toUpperCase((char) newVersion) >= 'B')
            state = new DeviceStateVerB();
        else
            state = new DeviceState();

        return state.parse(data);
    }
}
