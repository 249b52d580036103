package com.zenmezo.DataBinding.Variables;

import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

/**
 * Signed 16-bit big-endian fixed point with 3 decimals: 1.5 becomes 1500, stored as {0x05, 0xDC}.
 */
public class Calculators$DoubleDiv1000Calculator implements ValueCalculator
{

    public void encodeValue(Number val, byte[] raw)
    {
        int num = (int)Math.round(val.doubleValue() * 1000.0D);
        raw[0] = (byte)(num >> 8);
        raw[1] = (byte) (num % 256);
    }

    public Number decodeValue(byte[] raw)
    {
        // The short cast restores the sign: 0xFFFF becomes -1, which decodes to -0.001.
        short signedWord = (short)( Calculators.unsignedByte(raw[0] )* 256 + Calculators.unsignedByte(raw[1]));
        return signedWord / 1000.0D;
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
