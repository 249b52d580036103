/*
 * A lazily created single factory. It picks the calibration model class from the firmware version
 * letter and parses the bytes into that model. The inherited createModel supplies the version,
 * defaulting to 'a' when no Info is available, and stamps the letter on the result.
 */
package com.zenmezo.BTconnection.deviceData.CalibrationParams;

import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataFactory;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

public class CalibrationParamsFactory extends AbstractDeviceDataFactory {
    private static CalibrationParamsFactory instance;

    public static CalibrationParamsFactory getInstance() {
        if (instance == null) {
            instance = new CalibrationParamsFactory();
        }
        return instance;
    }

    @Override
    protected AbstractDeviceDataModel decodeModel(byte[] data, char version) {
        return createParams(data, version);
    }

    protected CalibrationParams createParams(byte[] data, char version) {
        // The comparison ignores case. With the default 'a', or with 'b' or 'C', plain
        // CalibrationParams is used. 'd', 'E' or any character ordered after 'D' selects
        // CalibrationParamsVerD.
        CalibrationParams model = Character.toUpperCase(version) >= 'D' ? new CalibrationParamsVerD() : new CalibrationParams();
        return model.parse(data);
    }
}
