package com.zenmezo.DataBinding.Variables;

import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

/**
 * Scales by 25 into one signed byte. The byte cast wraps values above 5, since 6 × 25 = 150 does
 * not fit.
 */
public class Calculators$DoubleDiv25Calculator implements ValueCalculator
{

    public void encodeValue(Number val, byte[] raw)
    {
        raw[0] = ((byte)(val.intValue() * 25));
    }

    public Number decodeValue(byte[] raw)
    {
        // Integer division, so the result is a whole number: 100 / 25 gives 4.
        return raw[0] / 25;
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
