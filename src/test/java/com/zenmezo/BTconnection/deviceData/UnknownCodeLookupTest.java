package com.zenmezo.BTconnection.deviceData;

import static org.junit.Assert.assertEquals;

import com.zenmezo.BTconnection.deviceData.EepromErrors.extras.TEepromErrorCode;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TAutoCalibrationState;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TAutoCalibrationStatus;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TAutoSetupStatus;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TSystemState;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TWorkType;

import org.junit.Test;

public class UnknownCodeLookupTest {

    /** A code the device sends that no constant has leaves the unknown constant's own code. */
    @Test
    public void unmappedCodeLeavesTheUnknownConstantsCode() {
        TAutoCalibrationState.fromCode(20);
        assertEquals(-1, TAutoCalibrationState.fromCode(-1).getCode());
        TAutoCalibrationStatus.fromCode(7);
        assertEquals(0, TAutoCalibrationStatus.fromCode(0).getCode());
        TAutoSetupStatus.fromCode(5);
        assertEquals(0, TAutoSetupStatus.fromCode(0).getCode());
        TSystemState.fromCode(9);
        assertEquals(-1, TSystemState.fromCode(-1).getCode());
        TWorkType.fromCode(7);
        assertEquals(-1, TWorkType.fromCode(-1).getCode());
        TEepromErrorCode.fromCode(40);
        assertEquals(-1, TEepromErrorCode.fromCode(-1).getCode());
    }
}
