/*
 * Single shared factory that turns raw configuration bytes into a ConfigurationObd, choosing the
 * extended ConfigurationObdVerD layout from the version letter before parsing.
 */
package com.zenmezo.BTconnection.deviceData.ConfigurationObd;

import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataFactory;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

public class ConfigurationObdFactory extends  AbstractDeviceDataFactory {
    private static ConfigurationObdFactory instance;
    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static ConfigurationObdFactory getInstance() {
        if (instance == null)
            instance = new ConfigurationObdFactory();
        return instance;
    }

    @Override
    protected AbstractDeviceDataModel decodeModel(byte[] data, char version) {
        return createConfiguration(data, version);
    }


    protected ConfigurationObd createConfiguration(byte[] data, char version) {
        ConfigurationObd configurationObd;

        // The comparison is case-insensitive and open-ended: 'd', 'E' or 'Z' all pick the extended
        // model, while 'A' to 'C' keep the base one.
        if (Character.toUpperCase(version) >= 'D')
            configurationObd = new ConfigurationObdVerD();
        else
            configurationObd = new ConfigurationObd();

        return configurationObd.parse(data);
    }
}
