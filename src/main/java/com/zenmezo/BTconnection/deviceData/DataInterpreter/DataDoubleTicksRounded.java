/*
 * Parses ticks like its parent and then rounds the result to two decimals once more; a sentinel
 * value of 65535 passes through unchanged.
 */
package com.zenmezo.BTconnection.deviceData.DataInterpreter;

public class DataDoubleTicksRounded extends DataDoubleTicks {

    public DataDoubleTicksRounded(boolean allowSentinel) {
        super(allowSentinel);
    }


    @Override
    public void parse(byte... bytes) {
        super.parse(bytes);
        this.value = (double)Math.round(this.value * 100.0) / 100.0;
    }
}
