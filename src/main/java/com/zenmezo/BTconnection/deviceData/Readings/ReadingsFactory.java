/*
 * Picks the Readings subclass for a device version letter and parses the buffer with it;
 * getInstance lazily creates one shared factory.
 */
package com.zenmezo.BTconnection.deviceData.Readings;

import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataFactory;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

public class ReadingsFactory extends AbstractDeviceDataFactory{

	private static ReadingsFactory instance;

	public static ReadingsFactory getInstance() {
		if(instance == null){
			instance = new ReadingsFactory();
		}
			
		return instance;
	}
	
	@Override
	public AbstractDeviceDataModel decodeModel(byte[] buffer, char deviceVersion) {
		return createReadings(buffer, deviceVersion);
	}
	

	public Readings createReadings(byte[] buffer, char deviceVersion) {
		Readings dataModel = null;
		// The letter is upper-cased and compared by char order, newest version first. So 'd'
		// becomes 'D', fails the F and E tests, passes C and yields ReadingsVerC, which reads 119
		// bytes. Anything from 'F' up takes ReadingsVerF.
		if(Character.toUpperCase(deviceVersion) >= 'F') {
			dataModel = new ReadingsVerF();
		}else
		if(Character.toUpperCase(deviceVersion) >= 'E') {
			dataModel = new ReadingsVerE();
		}else
		if(Character.toUpperCase(deviceVersion) >= 'C') {
			dataModel = new ReadingsVerC();
		}else
		if(Character.toUpperCase(deviceVersion) >= 'B') {
			dataModel = new ReadingsVerB();
		}else{
			// versions below B
			dataModel = new Readings();
		}
		dataModel = dataModel.parse(buffer);
		return dataModel;
	}

}
