/*
 * Checks the DataUtils byte helpers on hand-picked bytes: two bytes combine big-endian and
 * unsigned, the scaled decoders work on that word, and the two bit helpers number bits from
 * opposite ends.
 */
package com.zenmezo.BTconnection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataUtilsTest {

    @Test
    public void bytesAreReadBigEndianAndUnsigned() {
        assertEquals(0x1234, DataUtils.combineBytes((byte) 0x12, (byte) 0x34));
        // 0xFF80 is expected as 65408, so the high byte is not sign-extended.
        assertEquals(0xFF80, DataUtils.combineBytes((byte) 0xFF, (byte) 0x80));
        // 0x04D2 is 1234, which reads as 12.34 in hundredths.
        assertEquals(12.34, DataUtils.decodeValue100((byte) 0x04, (byte) 0xD2), 1e-9);
        assertEquals(-1.0, DataUtils.decodeValue187((byte) 0xFF, (byte) 0x45), 1e-9);
        // A leading zero byte pads the value to the requested length of three.
        assertArrayEquals(new byte[]{0x00, 0x12, 0x34}, DataUtils.intToBytes(0x1234, 3));
    }

    @Test
    public void bitNumberingDiffersBetweenMsbAndLsbHelpers() {
        assertTrue(DataUtils.isBitSetMsb((byte) 0x80, 0));
        assertFalse(DataUtils.isBit((byte) 0x80, 0));
        assertTrue(DataUtils.isBit((byte) 0x80, 7));
        assertEquals(0x01, DataUtils.checksum(new byte[]{(byte) 0x80, (byte) 0x81}));
    }
}
