/*
 * Reads five bytes after the VerE fields: two single bytes, one two-byte value via combineBytes,
 * then one more byte. This leaves the offset 125 bytes past the start.
 */
package com.zenmezo.BTconnection.deviceData.Readings;

import com.zenmezo.BTconnection.DataUtils;

public class ReadingsVerF extends ReadingsVerE {

	int valueAu;
	int valueAv;
	int valueAw;
	int valueAx;
	
	@Override
	protected Readings parse(byte[] bytes) {
		super.parse(bytes);
		int pos = getOffset();
		
		valueAu = DataUtils.toUnsigned(bytes[pos++]);
		valueAv = DataUtils.toUnsigned(bytes[pos++]);
		valueAw = DataUtils.combineBytes( bytes[pos++],bytes[pos++]);
		valueAx = DataUtils.toUnsigned( bytes[pos++]);
		
		setOffset(pos);
		
		return this;
	}

}
