/*
 * Lists work modes with codes -1 to 4 and resolves a raw integer to a mode through fromCode, which
 * reads a map filled from all constants at class load and returns WT_UNKNOWN when nothing matches.
 */
package com.zenmezo.BTconnection.deviceData.Readings.extras;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum  TWorkType {
    WT_UNKNOWN(-1),
    WT_NORMAL(0),
    WT_AUTOCALIBRATION(1),
    WT_AUTOSETUP(2),
    WT_GAS_INJECTORS_EFFICIENCY_TESTING(3),
    WT_AUTOSETUP_WITH_AUTOCALIBRATION(4);

    private int code;
    private static final Map typeByCode = new HashMap<>();

    static {
        for (TWorkType workType : EnumSet.allOf(TWorkType.class)) {
            typeByCode.put(workType.getCode(), workType);
        }
    }

    TWorkType(int code) {
        this.code = code;
    }

    /**
     * An unmapped code like 7 returns WT_UNKNOWN, whose code stays -1.
     */
    public static TWorkType fromCode(int code) {
        TWorkType workType = (TWorkType) typeByCode.get(code);
        if (workType == null) {
            // Unknown codes fall back to WT_UNKNOWN, which keeps its own code -1
            workType = TWorkType.WT_UNKNOWN;
        }
        return workType;
    }

    public int getCode() {
        return code;
    }

    /**
     * The new value shows through getCode only; typeByCode still maps the constant's original
     * code.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
