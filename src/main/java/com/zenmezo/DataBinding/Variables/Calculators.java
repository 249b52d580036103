/*
 * Converts between variable values and their raw byte images, with multi-byte integers in
 * big-endian order. Each nested calculator pairs an encode that writes into a caller-owned array
 * with a decode that reads from it, and the shared static instances are handed to variables
 * through setCalculator. The integer calculators differ mainly in how many bytes they read and
 * whether the top byte is signed, while most double calculators scale by a factor and round before
 * storing. The static helpers do the byte arithmetic and keep no state.
 */
package com.zenmezo.DataBinding.Variables;

import android.graphics.Color;

import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;
import com.zenmezo.DataConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Calculators
{
    public static final ValueCalculator byteCalculator = new DefaultByteCalculator();
    public static final ValueCalculator wordCalculator = new DefaultWordCalculator();
    public static final ValueCalculator intCalculator = new DefaultIntCalculator();
    public static final ValueCalculator rgbCalculator = new DefaultRgbCalculator();
    public static final ValueCalculator smallIntCalculator = new DefaultSmallIntCalculator();
    public static final ValueCalculator shortIntCalculator = new DefaultShortIntCalculator();
    public static final ValueCalculator doubleToIntCalculator = new DefaultDoubleToIntCalculator();
    public static final DoubleDiv100Calculator doubleDiv100Calculator = new DoubleDiv100Calculator();
    public static final DoubleDiv1000Calculator doubleDiv1000Calculator = new DoubleDiv1000Calculator();
    public static final DoubleDiv25Calculator doubleDiv25Calculator = new DoubleDiv25Calculator();
    public static final DoubleSignedByte doubleSignedByteCalculator = new DoubleSignedByte();
    public static final DoubleTimeSmallTicksRounded doubleTimeSmallTicksRoundedCalculator = new DoubleTimeSmallTicksRounded();

    public Calculators()
    {
    }

    public static int unsignedByte(byte b)
    {
        // Masks off sign extension, so byte -1 gives 255.
        return b & 255;
    }

    public static int readUnsignedWord(byte[] raw)
    {
        // Reads raw[0] as the high byte, so {0x01, 0x02} gives 258; needs at least two bytes.
        return (raw[1] & 255) + ((raw[0] & 255) << 8);
    }

    public static byte[] intToBytes(int val, int length)
    {
        byte[] res = new byte[length];
        for(int i = 0; i < length; ++i) {
            // Big-endian and truncating: intToBytes(0x1234, 2) gives {0x12, 0x34}, and with length
            // 1 only the low byte 0x34 remains.
            res[i] = ((byte)(val >> 8 * (length - i - 1)));
        }
        return res;
    }

    public static int readInt(byte[] raw) {
        // Reads exactly the first four bytes, big-endian; a shorter array makes wrap throw
        // IndexOutOfBoundsException.
        ByteBuffer buf = ByteBuffer.wrap(raw, 0, 4);
        buf.order(ByteOrder.BIG_ENDIAN);
        return buf.getInt();
    }

    public static class DefaultByteCalculator implements ValueCalculator
    {
        public void encodeValue(Integer val, byte[] raw)
        {
            // Writes the value across the whole raw array, so a two-byte raw for 300 becomes
            // {0x01, 0x2C}, while decodeValue reads only raw[0].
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

    /**
     * Encodes like the byte calculator over the full array and decodes the first two bytes as an
     * unsigned word, 0 to 65535.
     */
    public static class DefaultWordCalculator extends DefaultByteCalculator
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

    /**
     * Decodes four bytes as a signed big-endian int; encoding is the inherited full-width write.
     */
    public static class DefaultIntCalculator extends DefaultWordCalculator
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

    public static class DefaultRgbCalculator implements ValueCalculator
    {

        public void encodeValue(Integer val, byte[] raw)
        {
            // Color.red, green and blue take the 8-bit channels, so the alpha channel is not
            // stored.
            raw[0] = (byte) Color.red(val.intValue());
            raw[1] = (byte) Color.green(val.intValue());
            raw[2] = (byte) Color.blue(val.intValue());
        }

        public Integer decodeValue(byte[] raw)
        {
            // Color.rgb rebuilds an ARGB int with alpha 0xFF, so a decoded color is always fully
            // opaque.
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

    public static class DefaultSmallIntCalculator extends DefaultByteCalculator
    {

        @Override
        public Integer decodeValue(byte[] raw)
        {
            // The Java byte is signed, so 0xFF decodes as -1 rather than 255.
            return (int) raw[0];
        }

        @Override
        public void encodeValue(Integer val, byte[] raw)
        {
            // Keeps only the low 8 bits of the value in raw[0]; 200 is stored as -56 and decodes
            // as -56.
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

    /**
     * Signed 16-bit big-endian: raw[0] is the signed high byte and raw[1] the unsigned low byte, so
     * {0xFF, 0x00} gives -256.
     */
    public static class DefaultShortIntCalculator implements ValueCalculator
    {

        /**
         * intToBytes is big-endian, so the high byte goes to raw[0].
         */
        public void encodeValue(Integer val, byte[] raw)
        {
            byte[] b = Calculators.intToBytes(val.intValue(), 2);
            raw[0] = b[0];
            raw[1] = b[1];
        }

        public Integer decodeValue(byte[] raw)
        {
            // raw[0] keeps its sign and is weighted by 256, so {0x01, 0x00} gives 256 and {0xFF,
            // 0xFF} gives -1.
            return Integer.valueOf(raw[0] * 256 + Calculators.unsignedByte(raw[1]));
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

    /**
     * Decodes the same unsigned word as DefaultWordCalculator.
     */
    public static class DefaultDoubleToIntCalculator extends DefaultWordCalculator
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

    public static class DoubleDiv100Calculator implements ValueCalculator
    {

        public void encodeValue(Number val, byte[] raw)
        {
            // Rounds to hundredths: 2.57 gives 257, stored as {0x01, 0x01}.
            int num = (int)Math.round(val.doubleValue() * 100.0D);
            raw[0] = (byte)(num >> 8);
            // For negatives, -1.5 gives -150, so raw[0] is 0xFF and the cast of -150 leaves 0x6A.
            raw[1] = ((byte) (num % 256));
        }

        public Number decodeValue(byte[] raw)
        {
            // The short cast restores the sign: {0xFF, 0x6A} is 65386, which becomes -150 and then
            // -1.5, so the range is -327.68 to 327.67.
            short signedWord = (short)(Calculators.unsignedByte(raw[0]) * 256 + Calculators.unsignedByte(raw[1]));
            return signedWord / 100.0D;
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

    public static class DoubleDiv1000Calculator implements ValueCalculator
    {

        public void encodeValue(Number val, byte[] raw)
        {
            // Same layout at thousandths: 1.234 gives 1234, stored as {0x04, 0xD2}, so the range
            // is -32.768 to 32.767.
            int num = (int)Math.round(val.doubleValue() * 1000.0D);
            raw[0] = (byte)(num >> 8);
            raw[1] = (byte) (num % 256);
        }

        public Number decodeValue(byte[] raw)
        {
            short signedWord = (short)( Calculators.unsignedByte(raw[0] )* 256 + Calculators.unsignedByte(raw[1]));
            return signedWord / 1000.0D;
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

    /**
     * Scales by 25 into one signed byte, rounded to the nearest step of 0.04. The byte cast wraps
     * values above 127 / 25 = 5.08, such as 6, since 6 × 25 = 150 does not fit.
     */
    public static class DoubleDiv25Calculator implements ValueCalculator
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

    public static class DoubleSignedByte implements ValueCalculator
    {

        public void encodeValue(Number val, byte[] raw)
        {
            // Rounds to the nearest whole number and keeps the low byte, so 2.6 becomes 3 and 200
            // becomes -56.
            raw[0] = ((byte)((int)(Math.round(val.doubleValue()) % 256L)));
        }

        public Number decodeValue(byte[] raw)
        {
            // Sign-extends, so 0xFF reads back as -1.0.
            return (double) raw[0];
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

    public static class DoubleTimeSmallTicksRounded implements ValueCalculator
    {

        public void encodeValue(Number val, byte[] raw)
        {
            // Scales by DataConfig.configScale, rounds, and keeps the low 16 bits as a signed
            // short before splitting them into two bytes.
            short number = (short)((int) Math.round(val.doubleValue() * DataConfig.configScale));
            // The round trip through intToBytes and readUnsignedWord gives the unsigned 16 bits.
            // Dividing by 256 then yields the high byte, and % 256 on the next line yields the low byte.
            raw[0] = ((byte)((int)(Calculators.readUnsignedWord(Calculators.intToBytes(number, 2)) / 256.0D)));
            raw[1] = ((byte) (Calculators.readUnsignedWord(Calculators.intToBytes(number, 2)) % 256));
        }

        public Number decodeValue(byte[] raw)
        {
            // The short cast reads the word as signed, so {0xFF, 0xFF} gives -1 before scaling.
            short num = (short) Calculators.readUnsignedWord(raw);
            // A scaled result such as 1.23456 comes out as 1.235 after the rounding below.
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
}
