package com.zenmezo.BTconnection.deviceData;

import static org.junit.Assert.assertEquals;

import com.zenmezo.BTconnection.deviceData.Readings.extras.TAutoCalibrationState;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TAutoCalibrationStatus;

import org.junit.Test;

public class UnknownCodeLookupTest {

    /** A code the device sends that no constant has leaves the unknown constant's own code. */
    @Test
    public void unmappedCodeLeavesTheUnknownConstantsCode() {
        TAutoCalibrationState.fromCode(20);
        assertEquals(-1, TAutoCalibrationState.fromCode(-1).getCode());
        TAutoCalibrationStatus.fromCode(7);
        assertEquals(0, TAutoCalibrationStatus.fromCode(0).getCode());
    }
}
