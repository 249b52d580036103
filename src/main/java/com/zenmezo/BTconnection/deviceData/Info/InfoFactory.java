/*
 * Builds device info records from raw buffers. A lazily created shared factory picks Info,
 * InfoVerD or InfoVerF from the revision letter in the buffer, and that object then parses itself.
 */
package com.zenmezo.BTconnection.deviceData.Info;

import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataFactory;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

public class InfoFactory extends AbstractDeviceDataFactory {
	private static InfoFactory instance;

	public static InfoFactory getInstance() {
		if (instance == null) {
			instance = new InfoFactory();
		}
		return instance;
	}

	@Override
	protected AbstractDeviceDataModel decodeModel(byte[] buffer, char version) {
		return createInfo(buffer, version);
	}

	protected Info createInfo(byte[] buffer, final char version) {
		// The revision letter at offset 3 selects the record layout
		int versionSuffix = DataUtils.toUnsigned(buffer[3]);

		Info info;
		// The comparison uses the uppercased character, so 'e' becomes 'E' and selects InfoVerD,
		// while anything below 'D', such as a digit, falls back to base Info.
		if (Character.toUpperCase((char) versionSuffix) >= 'F') {
			info = new InfoVerF();
		} else if (Character.toUpperCase((char) versionSuffix) >= 'D') {
			info = new InfoVerD();
		} else {
			info = new Info();
		}
		info.parse(buffer);
		return info;
	}
}
