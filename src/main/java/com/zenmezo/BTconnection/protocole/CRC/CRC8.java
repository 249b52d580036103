package com.zenmezo.BTconnection.protocole.CRC;

import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.BTconnection.protocole.CRCAlghoritm;

/**
 * One-byte frame checksum: the sum of the signed bytes, low 8 bits.
 */
public class CRC8 implements CRCAlghoritm {

    @Override
    public int computeCrc(byte[] data) {
        return DataUtils.checksum(data);
    }

    @Override
    public boolean verifyCrc(int crcByte, byte[] data) {
        // The received value is compared unchanged, so a received byte must be passed as its
        // unsigned value.
        return computeCrc(data) == crcByte;
    }

    @Override
    public int getCrcLength() {
        // Each frame carries one checksum byte.
        return 1;
    }
}
