/*
 * Lists the overall outcome of auto-setup as three constants with codes 0 to 2, each with one
 * message string resource. fromCode looks a code up in a map built at class load and falls back to
 * ASSTATUS_UNKNOWN.
 */
package com.zenmezo.BTconnection.deviceData.Readings.extras;

import com.zenmezo.basic.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TAutoSetupStatus {
    ASSTATUS_UNKNOWN (0, R.string.asstatus_unknown),
    ASSTATUS_OK(1, R.string.status_ok),
    ASSTATUS_CALIBRATION_ERROR(2, R.string.asstatus_calibration_error);

    private int code;
    private final int messageId;
    private static final Map statusByCode = new HashMap<>();

    static {
        for (TAutoSetupStatus autoSetupStatus : EnumSet.allOf(TAutoSetupStatus.class)) {
            // Each int code is boxed to an Integer key, and the int passed to fromCode is boxed
            // the same way, so equal codes match by value.
            statusByCode.put(autoSetupStatus.getCode(), autoSetupStatus);
        }
    }

    TAutoSetupStatus(int code, int messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    /**
     * An unknown code such as 5 returns ASSTATUS_UNKNOWN, whose code stays 0.
     */
    public static TAutoSetupStatus fromCode(int code) {
        TAutoSetupStatus tAutoSetupStatus = (TAutoSetupStatus) statusByCode.get(code);
        if (tAutoSetupStatus == null) {
            // Unknown codes fall back to ASSTATUS_UNKNOWN, which keeps its own code 0
            tAutoSetupStatus = TAutoSetupStatus.ASSTATUS_UNKNOWN;
        }
        return tAutoSetupStatus;
    }

    public int getMessageResId() {
        return messageId;
    }

    /**
     * Changes only the code reported by getCode; statusByCode keeps the entry made at class load.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {

        return code;
    }
}
