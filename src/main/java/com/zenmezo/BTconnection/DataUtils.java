/*
 * Static helpers that turn raw device bytes into numbers and back: big-endian 16- and 32-bit
 * reads, signed values scaled by 100 or 187, bit tests in both bit orders and an 8-bit additive
 * checksum.
 */
package com.zenmezo.BTconnection;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class DataUtils {

    public static int toUnsigned(byte value) {
        return value & 0xFF;
    }

    public static int combineBytes(byte a, byte b) {
        return bytesToUnsignedShort(new byte[]{a, b});
    }

    /**
     * Adds the signed bytes and keeps the low 8 bits, which equals the unsigned sum mod 256.
     * {0x80, 0x90} sums to -240, and -240 & 0xFF is 0x10.
     */
    public static int checksum(byte[] bytes) {
        int ch = 0;

        for (int i = 0; i < bytes.length; i++) {
            ch += bytes[i];
        }
        return ch & 0xFF;
    }

    /**
     * getInt needs at least 4 bytes starting at offset, or ByteBuffer throws; any bytes beyond the
     * first four are ignored.
     */
    public static int readInt(byte[] buffer, int offset, int length) {
        return ByteBuffer.wrap(buffer, offset, length)
                         .order(ByteOrder.BIG_ENDIAN)
                         .getInt();
    }

    /**
     * Bit 0 is the most significant, so isBitSetMsb(0x80, 0) is true. isBit below counts from the
     * least significant end.
     */
    public static boolean isBitSetMsb(byte b, int bit) {
        return ((b >> (7 - bit)) & 1) == 1;
    }

    public static boolean isInRange(int value, int min, int max) {
        return value >= min && value <= max;
    }

    /**
     * Keeps the lowest length bytes in big-endian order: intToBytes(0x1234, 3) gives {0x00, 0x12,
     * 0x34}.
     */
    public static byte[] intToBytes(int number, int length) {
        byte[] output = new byte[length];
        for (int i = 0; i < output.length; i++) {
            output[i] = (byte) (number >> ((output.length - i - 1) * 8));
        }
        return output;
    }

    /**
     * Needs at least 8 Boolean entries. The first entry becomes the top bit, so true followed by
     * seven false gives 0x80.
     */
    public static byte[] bitsToByte(ArrayList bits) {
        byte[] output = {0};
        for (int i = 0; i < 8; i++) {
            output[0] += (((Boolean) bits.get(i)) ? 1 : 0) << (7 - i);
        }
        return output;
    }

    /**
     * The cast to short makes the 16-bit value signed. 0x00,0xBB is 187 and gives 1.0, while
     * 0xFF,0xFF gives -1/187.
     */
    public static double decodeValue187(byte first, byte second) {
        return ((short) combineBytes(first, second)) / 187.0;
    }

    /**
     * bytes[0] is the high byte, and the result ranges from 0 to 65535.
     */
    public static int bytesToUnsignedShort(byte[] bytes) {
        return (bytes[1] & 0xFF) | ((bytes[0] << 8) & 0xFF00);
    }

    public static boolean isBit(byte e, int bitNumber) {
        return ((e >> bitNumber) & 1) == 1;
    }

    /**
     * Uses the same signed read scaled by 100: 0x01,0xF4 is 500 and gives 5.0.
     */
    public static double decodeValue100(byte a, byte b) {
        return Double.valueOf(((short) combineBytes(a, b)) / 100.0);
    }

}
