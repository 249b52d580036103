/*
 * Converts a one- or two-byte raw count into a double by dividing by 187 and rounding to two
 * decimals. It can optionally treat 65535 as a sentinel, reported through isSentinel instead of
 * being scaled.
 */
package com.zenmezo.BTconnection.deviceData.DataInterpreter;

import com.zenmezo.BTconnection.DataUtils;

public class DataDoubleTicks {
    double value;
    boolean allowSentinel = false;
    boolean sentinel = false;

    public DataDoubleTicks() {
        // default constructor doesn't allow sentinel values
    }

    public DataDoubleTicks(boolean allowSentinel) {
        this.allowSentinel = allowSentinel;
    }

    public void parse(byte... bytes) {
        int valToParse;

        if (bytes.length == 2)
            valToParse = DataUtils.combineBytes(bytes[0], bytes[1]);
        else
            valToParse = DataUtils.toUnsigned(bytes[0]);

        if (allowSentinel && valToParse == 65535) {
            this.value = 65535;
            sentinel = true;
        } else {
            // The flag is cleared on every non-sentinel parse, so it reflects only the latest
            // input.
            sentinel = false;
            this.value = valToParse / 187.0;
            // Raw 1000 gives 5.3475..., which times 100 rounds to 535, so the value is 5.35.
            this.value = (double)Math.round(this.value * 100.0) / 100.0;
        }
    }

    /**
     * Also requires allowSentinel, so an instance built without it never reports a sentinel.
     */
    public boolean isSentinel() {
        return allowSentinel && sentinel ;
    }

    public Double getValue() {
        return value;
    }
}
