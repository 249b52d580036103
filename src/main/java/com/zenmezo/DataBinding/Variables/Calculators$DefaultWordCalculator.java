package com.zenmezo.DataBinding.Variables;

/**
 * Unsigned big-endian 16-bit decode (0 to 65535). Encoding comes from the byte calculator over the
 * full array.
 */
public class Calculators$DefaultWordCalculator extends Calculators$DefaultByteCalculator
{

    @Override
    public Integer decodeValue(byte[] raw)
    {
        return Integer.valueOf(Calculators.readUnsignedWord(raw));
    }

    @Override
    public Object decode(byte[] raw)
    {
        return decodeValue(raw);
    }
}
