/*
 * Reads a two-byte integer from the first two input bytes through DataUtils.combineBytes; fewer
 * than two bytes throws ArrayIndexOutOfBoundsException.
 */
package com.zenmezo.BTconnection.deviceData.DataInterpreter;

import com.zenmezo.BTconnection.DataUtils;

public class DataInteger {
    int value;

    public Integer getValue() {
        return value;
    }

    public void parse(byte... bytes) {
        this.value = DataUtils.combineBytes(bytes[0], bytes[1]);
    }
}
