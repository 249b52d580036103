/*
 * Extends the base info record with five unsigned bytes that follow the base fields, reading on
 * from the read position that Info keeps.
 */
package com.zenmezo.BTconnection.deviceData.Info;

import com.zenmezo.BTconnection.DataUtils;

public class InfoVerD extends Info {
	int readingG;
	int readingH;
	int readingI;
	int readingJ;

	@Override
	protected Info parse(byte[] buffer) {
		return parseVerD(buffer);
	}

	protected InfoVerD parseVerD(byte[] buffer) {
		super.parse(buffer);
		int ofs = super.getPosition();

		// Reading starts where the base parse stopped, and reservedE is a field inherited from
		// Info; the position is stored back afterwards so a subclass can continue from there.
		reservedE = DataUtils.toUnsigned(buffer[ofs++]);
		readingG = DataUtils.toUnsigned(buffer[ofs++]);
		readingH = DataUtils.toUnsigned(buffer[ofs++]);
		readingI = DataUtils.toUnsigned(buffer[ofs++]);
		readingJ = DataUtils.toUnsigned(buffer[ofs++]);

		super.setPosition(ofs);
		return this;
	}
}
