package com.zenmezo.DataBinding.Variables;

/**
 * Encodes over the full array through the inherited method; decodes a signed 32-bit big-endian
 * int.
 */
public class Calculators$DefaultIntCalculator extends Calculators$DefaultWordCalculator
{

    @Override
    public Integer decodeValue(byte[] raw)
    {
        return Integer.valueOf(Calculators.readInt(raw));
    }

    @Override
    public Object decode(byte[] raw)
    {
        return decodeValue(raw);
    }
}
