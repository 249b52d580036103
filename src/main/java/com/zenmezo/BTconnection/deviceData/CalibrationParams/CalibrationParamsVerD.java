/*
 * Version D calibration model. Its parse delegates to the base layout and keeps the offset that
 * layout leaves.
 */
package com.zenmezo.BTconnection.deviceData.CalibrationParams;

public class CalibrationParamsVerD extends CalibrationParams {

    @Override
    protected CalibrationParams parse(byte[] data) {
        super.parse(data);
        setOffset(super.getOffset());
        return this;
    }
}
