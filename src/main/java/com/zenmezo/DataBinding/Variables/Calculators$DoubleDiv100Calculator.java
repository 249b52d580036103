package com.zenmezo.DataBinding.Variables;

import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

/**
 * Signed 16-bit big-endian fixed point with 2 decimals: 12.34 becomes 1234, stored as {0x04,
 * 0xD2}.
 */
public class Calculators$DoubleDiv100Calculator implements ValueCalculator
{

    public void encodeValue(Number val, byte[] raw)
    {
        int num = (int)Math.round(val.doubleValue() * 100.0D);
        raw[0] = (byte)(num >> 8);
        int r1 = num % 256;
        raw[1] = ((byte) r1);
    }

    public Number decodeValue(byte[] raw)
    {
        // The short cast makes values at or above 0x8000 negative: 0xFF9C is -100, which decodes
        // to -1.0.
        short signedWord = (short)(Calculators.unsignedByte(raw[0]) * 256 + Calculators.unsignedByte(raw[1]));
        return signedWord / 100.0D;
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
