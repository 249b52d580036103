/*
 * Converts between integer gas level sensor codes and enum constants: a static block indexes every
 * constant by its code when the class loads, and fromCode reads that index.
 */
package com.zenmezo.module.G4.Data.extras;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TGasLevelSensor {
    GLS_UNKNOWN(0),
    GLS_RESERVE(1),
    GLS_KME_PW(2),
    GLS_AEB_1050(3),
    GLS_0_90(4),
    GLS_AEB_806_CNG(5),
    GLS_AC_WPGH1(6),
    GLS_20K(7);

    /**
     * Raw map keyed by boxed Integer codes; the int passed to fromCode autoboxes to the same key
     * type, so lookups match.
     */
    private static final Map sensorsByCode = new HashMap();

    static {
        for (TGasLevelSensor sens : EnumSet.allOf(TGasLevelSensor.class))
            sensorsByCode.put(sens.getCode(), sens);
    }

    private int code;

    private TGasLevelSensor(int code) {
        this.code = code;
    }


    /**
     * Never returns null: a code with no constant yields GLS_UNKNOWN, which keeps its own code.
     */
    public static TGasLevelSensor fromCode(int code) {
        TGasLevelSensor result = (TGasLevelSensor)sensorsByCode.get(code);
        if (result == null) {
            result = TGasLevelSensor.GLS_UNKNOWN;
        }

        return result;
    }

    public int getCode() {
        return code;
    }

    /**
     * The index is built once in the static block, so fromCode keeps finding this constant by the
     * code it had at class load.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
