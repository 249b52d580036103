package com.zenmezo.DataBinding.Variables;

import android.graphics.Color;

import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

/**
 * Stores red, green and blue in raw[0..2]. Alpha is dropped on encode, and decode always returns
 * opaque.
 */
public class Calculators$DefaultRgbCalculator implements ValueCalculator
{

    public void encodeValue(Integer val, byte[] raw)
    {
        raw[0] = (byte) Color.red(val.intValue());
        raw[1] = (byte) Color.green(val.intValue());
        raw[2] = (byte) Color.blue(val.intValue());
    }

    public Integer decodeValue(byte[] raw)
    {
        return Integer.valueOf(Color.rgb(Calculators.unsignedByte(raw[0]), Calculators.unsignedByte(raw[1]), Calculators.unsignedByte(raw[2])));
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
