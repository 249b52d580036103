package com.zenmezo.DataBinding.Variables;

import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

/**
 * Rounds to the nearest whole number and keeps the low byte, so 200.4 becomes 200, which is -56 as
 * a byte.
 */
public class Calculators$DoubleSignedByte implements ValueCalculator
{

    public void encodeValue(Number val, byte[] raw)
    {
        raw[0] = ((byte)((int)(Math.round(val.doubleValue()) % 256L)));
    }

    /**
     * Signed read: 0xC8 gives -56.0.
     */
    public Number decodeValue(byte[] raw)
    {
        return (double) raw[0];
    }

    @Override
    public void encode(Object val, byte[] raw)
    {
        encodeValue((Number) val, raw);
    }

    @Override
    public Object decode(byte[] raw)
    {
        return decodeValue(raw);
    }
}
