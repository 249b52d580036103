/*
 * Adds one byte after the InfoVerD fields, so base, D and F data are read in that order along the
 * shared position.
 */
package com.zenmezo.BTconnection.deviceData.Info;

import com.zenmezo.BTconnection.DataUtils;

public class InfoVerF extends InfoVerD {

	@Override
	protected Info parse(byte[] buffer) {
		return parseVerF(buffer);
	}

	/**
	 * With this override, any call to parseVerD on this object also reads the extra byte; the
	 * super call inside parseVerF does not loop back here.
	 */
	@Override
	protected InfoVerD parseVerD(byte[] buffer) {
		return parseVerF(buffer);
	}

	protected InfoVerF parseVerF(byte[] buffer) {
		super.parseVerD(buffer);
		int ofs = super.getPosition();

		reservedF = DataUtils.toUnsigned(buffer[ofs++]);

		super.setPosition(ofs);
		return this;
	}

}
