package com.zenmezo.DataBinding.Variables;

/**
 * Signed single byte: 0xFF decodes to -1. Encoding keeps only the low 8 bits, so 200 is stored as
 * -56.
 */
public class Calculators$DefaultSmallIntCalculator extends Calculators$DefaultByteCalculator
{

    @Override
    public Integer decodeValue(byte[] raw)
    {
        return (int) raw[0];
    }

    @Override
    public void encodeValue(Integer val, byte[] raw)
    {
        raw[0] = val.byteValue();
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
