package com.zenmezo.BTconnection.protocole;

/**
 * Checksum strategy for protocol frames; the frame layout depends on getCrcLength.
 */
public interface CRCAlghoritm {
	/**
	 * Computes crc byte for given data.
	 * @param data data bytes
	 * @return CRC value
	 */
	public int computeCrc(byte[] data);
	
	/**
	 * Check if CRC is correct for given data.
	 * @param crcByte CRC byte
	 * @param data data bytes
	 * @return True if CRC checks out
	 */
	public boolean verifyCrc(int crcByte, byte[] data);
	
	/**
	 * Number of checksum bytes counted in the frame length.
	 */
	public int getCrcLength();
}
