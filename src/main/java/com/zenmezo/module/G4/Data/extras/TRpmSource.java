/*
 * Converts between integer RPM source codes and enum constants through a map that the static block
 * fills once, keyed by each constant's code.
 */
package com.zenmezo.module.G4.Data.extras;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TRpmSource {
    RPMS_UNKNOWN(0),
    RPMS_WIRE_NOT_CONNECTED(1),
    RPMS_RPM_SIGNAL(2),
    RPMS_INJECTORS(3),
    RPMS_CAMSHAFT(4);

    /**
     * Raw map, so get returns Object and fromCode must cast; the int key autoboxes to match the
     * stored Integer keys.
     */
    private static final Map sourcesByCode = new HashMap();

    static {
        for (TRpmSource rpms : EnumSet.allOf(TRpmSource.class))
            sourcesByCode.put(rpms.getCode(), rpms);
    }

    private int code;

    private TRpmSource(int code) {
        this.code = code;
    }


    /**
     * Never returns null: an unmapped code yields RPMS_UNKNOWN, which keeps its own code.
     */
    public static TRpmSource fromCode(int code) {
        TRpmSource result = (TRpmSource)sourcesByCode.get(code);
        if (result == null) {
            result = TRpmSource.RPMS_UNKNOWN;
        }

        return result;
    }

    public int getCode() {
        return code;
    }

    /**
     * The map is never refreshed, so fromCode still finds this constant by the code it had at
     * class load.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
