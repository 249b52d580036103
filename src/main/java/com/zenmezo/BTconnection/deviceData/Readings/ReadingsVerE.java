/*
 * Reads one more byte after the VerC fields, which hasFlag tests.
 */
package com.zenmezo.BTconnection.deviceData.Readings;

import com.zenmezo.BTconnection.DataUtils;

public class ReadingsVerE extends ReadingsVerC {

	int valueAt;
	
	@Override
	protected Readings parse(byte[] bytes) {
		super.parse(bytes);
		int pos = getOffset();
		
		valueAt = (DataUtils.toUnsigned(bytes[pos++]));
		
		setOffset(pos);
		
		return this;
	}

	/**
	 * True if any bit in mask is set in valueAt. With valueAt 0x05, mask 0x04 gives true and mask
	 * 0x02 gives false.
	 */
	public boolean hasFlag(int mask) {
		return (valueAt & mask) != 0;
	}

}
