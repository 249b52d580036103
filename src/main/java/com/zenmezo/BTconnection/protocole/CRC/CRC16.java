/*
 * Adds the frame bytes into a 16-bit checksum and checks a received value against it.
 */
package com.zenmezo.BTconnection.protocole.CRC;

import com.zenmezo.BTconnection.protocole.CRCAlghoritm;

/**
 * Two-byte frame checksum: the sum of the signed bytes, low 16 bits.
 */
public class CRC16 implements CRCAlghoritm {

    @Override
    public int computeCrc(byte[] data) {
        int ch = 0;

        for (int i = 0; i < data.length; i++) {
            // Bytes are added as signed values, so 0x80 alone gives -128, which the mask turns
            // into 0xFF80.
            ch += data[i];
        }
        return ch & 0xFFFF;
    }

    @Override
    public boolean verifyCrc(int crcByte, byte[] data) {
        return computeCrc(data) == crcByte;
    }

    @Override
    public int getCrcLength() {
        return 2;
    }
}
