package com.zenmezo.DataBinding.Variables;

import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

/**
 * Signed 16-bit big-endian: raw[0] is the signed high byte and raw[1] the unsigned low byte, so
 * {0xFF, 0x00} gives -256.
 */
public class Calculators$DefaultShortIntCalculator implements ValueCalculator
{

    /**
     * intToBytes is big-endian, so the high byte goes to raw[0].
     */
    public void encodeValue(Integer val, byte[] raw)
    {
        byte[] b = Calculators.intToBytes(val.intValue(), 2);
        raw[0] = ((byte) b[0]);
        raw[1] = ((byte) b[1]);
    }

    public Integer decodeValue(byte[] raw)
    {
        return Integer.valueOf(raw[0] * 256 + Calculators.unsignedByte(raw[1]));
    }

    @Override
    public void encode(Object val, byte[] raw)
    {
        encodeValue((Integer) val, raw);
    }

    @Override
    public Object decode(byte[] raw)
    {
        return decodeValue(raw);
    }
}
