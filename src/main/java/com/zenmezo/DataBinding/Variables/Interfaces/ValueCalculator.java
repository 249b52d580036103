package com.zenmezo.DataBinding.Variables.Interfaces;

/**
 * This class have responsibility for converting between bytes array (really used by BT
 * communication) and data values (really used by UI, business logic etc)
 */
public interface ValueCalculator {

    /**
     * @param value - for specific variable type User could change this to Double; Long or
     *              other type
     * @param data  - result will be encoded here
     */
    void encode(Object value, byte[] data);

    /**
     * @param data encoded array
     * @return decoded data
     */
    Object decode(byte[] data);
}
