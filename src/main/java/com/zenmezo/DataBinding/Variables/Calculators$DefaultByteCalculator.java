package com.zenmezo.DataBinding.Variables;

import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

/**
 * Encodes into the whole raw array big-endian, but decodes only raw[0] as unsigned (0 to 255).
 */
public class Calculators$DefaultByteCalculator implements ValueCalculator
{
    public void encodeValue(Integer val, byte[] raw)
    {
        byte[] newRaw = Calculators.intToBytes(val.intValue(), raw.length);
        System.arraycopy(newRaw, 0, raw, 0, raw.length);
    }

    public Integer decodeValue(byte[] raw)
    {
        return Integer.valueOf(Calculators.unsignedByte(raw[0]));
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
