/*
 * A lazily created shared factory that makes a new Model for each buffer and parses it before
 * returning it, so every returned model is already filled.
 */
package com.zenmezo.BTconnection.deviceData.Model;

import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataFactory;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

public class ModelFactory extends AbstractDeviceDataFactory {
	private static ModelFactory instance;
	public static ModelFactory getInstance() {
		if(instance==null) instance = new ModelFactory();
		return instance;
	}

	@Override
	public AbstractDeviceDataModel decodeModel(byte[] buffer, char version) {
		return buildModel(buffer, version);
	}

	public Model buildModel(byte[] buffer, final char version) {
		Model model = new Model();
		model.parse(buffer);
		return model;
	}

}
