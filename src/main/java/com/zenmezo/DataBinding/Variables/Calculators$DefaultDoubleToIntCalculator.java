package com.zenmezo.DataBinding.Variables;

/**
 * Same decoding as the word calculator: unsigned big-endian 16-bit from raw[0..1].
 */
public class Calculators$DefaultDoubleToIntCalculator extends Calculators$DefaultWordCalculator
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
