/*
 * Reads a four-byte integer starting at the given array offset through DataUtils.readInt.
 */
package com.zenmezo.BTconnection.deviceData.DataInterpreter;

import com.zenmezo.BTconnection.DataUtils;

public class DataInteger4Bytes {
    int value;

    public void parse(int offset, byte... bytes) {
        this.value = DataUtils.readInt(bytes, offset, 4);
    }
}
