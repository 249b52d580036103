package com.zenmezo.DataBinding.Variables;

import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Shared stateless calculator instances and big-endian byte helpers.
 */
public class Calculators
{
    public static final ValueCalculator byteCalculator = new Calculators$DefaultByteCalculator();
    public static final ValueCalculator wordCalculator = new Calculators$DefaultWordCalculator();
    public static final ValueCalculator intCalculator = new Calculators$DefaultIntCalculator();
    public static final ValueCalculator rgbCalculator = new Calculators$DefaultRgbCalculator();
    public static final ValueCalculator smallIntCalculator = new Calculators$DefaultSmallIntCalculator();
    public static final ValueCalculator shortIntCalculator = new Calculators$DefaultShortIntCalculator();
    public static final ValueCalculator doubleToIntCalculator = new Calculators$DefaultDoubleToIntCalculator();
    public static final Calculators$DoubleDiv100Calculator doubleDiv100Calculator = new Calculators$DoubleDiv100Calculator();
    public static final Calculators$DoubleDiv1000Calculator doubleDiv1000Calculator = new Calculators$DoubleDiv1000Calculator();
    public static final Calculators$DoubleDiv25Calculator doubleDiv25Calculator = new Calculators$DoubleDiv25Calculator();
    public static final Calculators$DoubleSignedByte doubleSignedByteCalculator = new Calculators$DoubleSignedByte();
    public static final Calculators$DoubleTimeSmallTicksRounded doubleTimeSmallTicksRoundedCalculator = new Calculators$DoubleTimeSmallTicksRounded();

    public Calculators()
    {
    }

    /**
     * Masks off sign extension: byte -1 (0xFF) gives 255.
     */
    public static int unsignedByte(byte b)
    {
        return b & 255;
    }

    /**
     * Big-endian unsigned 16 bits: {0x01, 0x02} gives 258. It needs at least 2 bytes.
     */
    public static int readUnsignedWord(byte[] raw)
    {
        return (raw[1] & 255) + ((raw[0] & 255) << 8);
    }

    /**
     * Writes the low length bytes of val, most significant first: intToBytes(258, 2) gives {0x01,
     * 0x02}. Higher bytes are dropped.
     */
    public static byte[] intToBytes(int val, int length)
    {
        byte[] res = new byte[length];
        for(int i = 0; i < length; ++i) {
            res[i] = ((byte)(val >> 8 * (length - i - 1)));
        }
        return res;
    }

    /**
     * Reads the first 4 bytes big-endian as a signed int. Fewer than 4 bytes throws.
     */
    public static int readInt(byte[] raw) {
        ByteBuffer buf = ByteBuffer.wrap(raw, 0, 4);
        buf.order(ByteOrder.BIG_ENDIAN);
        return buf.getInt();
    }
}
