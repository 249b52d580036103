/*
 * Keeps one unsigned byte and tests masks against it; isBitSet is true if any bit of the mask is
 * set, so mask 0x05 against 0x04 gives true.
 */
package com.zenmezo.BTconnection.deviceData.DataInterpreter;

import com.zenmezo.BTconnection.DataUtils;

public class BitGroup {
    private int bits;

    public void parse(byte... bytes) {
        this.bits = DataUtils.toUnsigned(bytes[0]);
    }

    public boolean isBitSet(int mask) {
        return (bits & mask) != 0;
    }
}
