/*
 * Reads four bytes after the VerB fields: three signed bytes kept as ints and one flag byte parsed
 * into a BitGroup.
 */
package com.zenmezo.BTconnection.deviceData.Readings;

import com.zenmezo.BTconnection.deviceData.DataInterpreter.BitGroup;

public class ReadingsVerC extends ReadingsVerB {

	int valueAp;
	int valueAq;
	int valueAr;
	BitGroup flagsAs = new BitGroup();
	
	@Override
	protected Readings parse(byte[] bytes) {
		super.parse(bytes);
		int pos = getOffset();

		valueAp = bytes[pos++];
		valueAq = bytes[pos++];
		valueAr = bytes[pos++];
		flagsAs.parse(bytes[pos++]);
		
		setOffset(pos);
		
		return this;
	}

}
