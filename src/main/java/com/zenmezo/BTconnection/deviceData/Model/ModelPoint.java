/*
 * A point counts as valid only when neither its primary nor its secondary value is a sentinel.
 */
package com.zenmezo.BTconnection.deviceData.Model;

public class ModelPoint extends AbstractModelPoint {
	public ModelPoint(){
		super(true);
	}

	public boolean isValid() {
		return !getPrimary().isSentinel() && !getSecondary().isSentinel();
	}
}
