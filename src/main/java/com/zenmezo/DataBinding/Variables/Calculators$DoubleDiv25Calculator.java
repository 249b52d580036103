package com.zenmezo.DataBinding.Variables;

import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

/**
 * Scales by 25 into one signed byte, rounded to the nearest step of 0.04. The byte cast wraps
 * values above 127 / 25 = 5.08, such as 6, since 6 × 25 = 150 does not fit.
 */
public class Calculators$DoubleDiv25Calculator implements ValueCalculator
{

    public void encodeValue(Number val, byte[] raw)
    {
        raw[0] = ((byte)Math.round(val.doubleValue() * 25.0D));
    }

    public Number decodeValue(byte[] raw)
    {
        // Divides as a double, so 60 gives 2.4.
        return raw[0] / 25.0D;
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
