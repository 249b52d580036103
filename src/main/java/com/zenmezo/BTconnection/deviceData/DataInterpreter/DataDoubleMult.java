/*
 * Turns one or two bytes into a scaled double by dividing the raw value by a divisor fixed at
 * construction.
 */
package com.zenmezo.BTconnection.deviceData.DataInterpreter;

import com.zenmezo.BTconnection.DataUtils;

public class DataDoubleMult {
    double value;

    boolean allowSaturation = false;

    protected double divisor;

    public DataDoubleMult(double divisor) {
        this.divisor = divisor;
    }

    public Double getValue() {
        return value;
    }

    public void parse(byte... bytes) {
        int valToParse;

        // Only exactly two bytes are combined; any other length uses just the first byte, and an
        // empty array throws.
        if (bytes.length == 2)
            valToParse = DataUtils.combineBytes(bytes[0], bytes[1]);
        else
            valToParse = DataUtils.toUnsigned(bytes[0]);

        // With saturation allowed, the raw 65535 is kept unscaled. Otherwise raw 1000 with divisor
        // 4 gives 250.0, and a zero divisor yields Infinity or NaN rather than an exception.
        if (allowSaturation && valToParse == 65535)
            this.value = 65535;
        else
            this.value = valToParse / divisor;
    }
}
