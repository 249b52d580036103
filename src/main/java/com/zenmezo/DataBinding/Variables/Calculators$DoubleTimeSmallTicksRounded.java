package com.zenmezo.DataBinding.Variables;

import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;
import com.zenmezo.DataConfig;

/**
 * Signed 16-bit big-endian fixed point scaled by DataConfig.configScale.
 */
public class Calculators$DoubleTimeSmallTicksRounded implements ValueCalculator
{

    public void encodeValue(Number val, byte[] raw)
    {
        short number = (short)((int) Math.round(val.doubleValue() * DataConfig.configScale));
        // The round trip through intToBytes and readUnsignedWord gives the unsigned 16 bits.
        // Dividing by 256 then yields the high byte, and % 256 on line 670 yields the low byte.
        raw[0] = ((byte)((int)((double) Calculators.readUnsignedWord(Calculators.intToBytes(number, 2)) / 256.0D)));
        raw[1] = ((byte) (Calculators.readUnsignedWord(Calculators.intToBytes(number, 2)) % 256));
    }

    public Number decodeValue(byte[] raw)
    {
        // The short cast restores the sign before scaling down.
        short num = (short) Calculators.readUnsignedWord(raw);
        double d = num / DataConfig.configScale;
        // rounded to three decimal places
        return Math.round(d * 1000.0D) / 1000.0D;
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
