package com.zenmezo.DataBinding.Variables;

import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

/**
 * Little-endian decode: raw[0] is unsigned and raw[1] signed, so {0x00, 0xFF} gives -256.
 */
public class Calculators$DefaultShortIntCalculator implements ValueCalculator
{

    /**
     * intToBytes is big-endian, so the high byte goes to raw[0], which decode treats as the low
     * byte.
     */
    public void encodeValue(Integer val, byte[] raw)
    {
        byte[] b = Calculators.intToBytes(val.intValue(), 2);
        raw[0] = ((byte) b[0]);
        raw[1] = ((byte) b[1]);
    }

    public Integer decodeValue(byte[] raw)
    {
        return Integer.valueOf(Calculators.unsignedByte(raw[0]) + raw[1] * 256);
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
