/*
 * Lazily creates one shared factory that picks a freeze-frame model from the version character and
 * parses the bytes with it.
 */
package com.zenmezo.BTconnection.deviceData.FreezeFrames;

import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataFactory;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

public class FreezeFramesFactory extends AbstractDeviceDataFactory {
	private static FreezeFramesFactory mInstance;
	
	public static FreezeFramesFactory getInstance() {
		if (mInstance == null) {
			mInstance = new FreezeFramesFactory();
		}
		
		return mInstance;
	}

	@Override
	public AbstractDeviceDataModel decodeModel(byte[] data, char ver) {
		return createFreezeFrames(data, ver);		
	}	

	public FreezeFrames createFreezeFrames(byte[] data, char ver) {

		FreezeFrames res;
		// Upper-casing makes 'c' and 'C' equal. Chars then compare by code, so 'B' selects the
		// base layout while 'C', 'D' or any later code selects FreezeFramesVerC.
		ver = Character.toUpperCase(ver);
		if (ver >= 'C') {
			res = new FreezeFramesVerC();
		} else {
			res = new FreezeFrames();
		}
		
		return res.parse(data);
	}
	
}
