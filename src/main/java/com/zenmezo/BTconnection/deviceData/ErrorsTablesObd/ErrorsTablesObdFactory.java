/*
 * Lazily creates one shared factory that turns raw bytes into an ErrorsTablesObd model by calling
 * its parse method; the version character passed to decodeModel is carried along but plays no part
 * in the decoding.
 */
package com.zenmezo.BTconnection.deviceData.ErrorsTablesObd;

import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataFactory;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

public class ErrorsTablesObdFactory extends AbstractDeviceDataFactory {
	private static ErrorsTablesObdFactory mInstance;
	
	public static ErrorsTablesObdFactory getInstance() {
		if (mInstance == null) {
			mInstance = new ErrorsTablesObdFactory();
		}
		
		return mInstance;
	}

	@Override
	protected AbstractDeviceDataModel decodeModel(byte[] data, char ver) {
		return createErrorsTablesObd(data,ver);		
	}

	protected ErrorsTablesObd createErrorsTablesObd(byte[] data, char ver) {		
		return new ErrorsTablesObd().parse(data);
	}
	
}
