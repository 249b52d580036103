/*
 * Lists auto-calibration outcomes as seven constants with codes 0 to 6, each tied to one message
 * string resource. A static map built at class load from all constants serves fromCode, which
 * returns CSSTATUS_UNKNOWN for any code without a match, and getMessageResId gives the text to
 * display.
 */
package com.zenmezo.BTconnection.deviceData.Readings.extras;

import com.zenmezo.basic.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TAutoCalibrationStatus {
    CSSTATUS_UNKNOWN(0, R.string.csstatus_unknown),
    CSSTATUS_OK(1, R.string.status_ok),
    CSSTATUS_AUTOCALIBR_ERROR(2, R.string.csstatus_autocalibr_error),
    CSSTATUS_NOZZLES_TOO_BIG(3, R.string.csstatus_nozzles_too_big),
    CSSTATUS_NOZZLES_TOO_SMALL(4, R.string.csstatus_nozzles_too_small),
    CSSTATUS_LOW_PRESSURE(5, R.string.csstatus_low_pressure),
    CSSTATUS_NO_VACUUM(6, R.string.csstatus_no_vacuum);


    private int code;
    private final int messageId;
    /**
     * Raw map from boxed Integer codes to constants, which is why fromCode casts the result of
     * get.
     */
    private static final Map statusByCode = new HashMap<>();

    static {
        for (TAutoCalibrationStatus autoCalibrationStatus : EnumSet.allOf(TAutoCalibrationStatus.class)) {
            statusByCode.put(autoCalibrationStatus.getCode(), autoCalibrationStatus);
        }
    }

    TAutoCalibrationStatus(int code, int messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    /**
     * A code of 7 returns CSSTATUS_UNKNOWN, whose code stays 0.
     */
    public static TAutoCalibrationStatus fromCode(int code) {
        TAutoCalibrationStatus tAutoCalibrationStatus = (TAutoCalibrationStatus) statusByCode.get(code);
        if (tAutoCalibrationStatus == null) {
            // Unknown codes fall back to CSSTATUS_UNKNOWN, which keeps its own code 0
            tAutoCalibrationStatus = TAutoCalibrationStatus.CSSTATUS_UNKNOWN;
        }
        return tAutoCalibrationStatus;
    }

    public int getMessageResId() {
        return messageId;
    }

    /**
     * Reassigns this constant's code for every user of it, while statusByCode keeps the entry made
     * at class load.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {

        return code;
    }
}
