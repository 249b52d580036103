/*
 * Wraps one unsigned byte taken from the first input element; setValue unboxes its argument, so
 * passing null throws NullPointerException.
 */
package com.zenmezo.BTconnection.deviceData.DataInterpreter;

import com.zenmezo.BTconnection.DataUtils;

public class DataByte {
    int value;
    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public void parse(byte... bytes) {
        this.value = DataUtils.toUnsigned(bytes[0]);
    }
}
