/*
 * Extends the base reading with four more bytes: a two-byte DataInteger and two bytes kept as
 * signed ints, read from where Readings.parse stopped.
 */
package com.zenmezo.BTconnection.deviceData.Readings;

import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataInteger;

public class ReadingsVerB extends Readings {

	DataInteger dataInt = new DataInteger();
	int valueAn;
	int valueAo;

	@Override
	protected Readings parse(byte[] bytes) {
		super.parse(bytes);
		
		int pos = getOffset();
		dataInt.parse(bytes[pos++], bytes[pos++]);
		valueAn = bytes[pos++];
		valueAo = bytes[pos++];
		setOffset(pos);
		
		return this;
	}

}
