/*
 * Holds a primary and a secondary tick value, both created with the same sentinel setting passed
 * in by the subclass.
 */
package com.zenmezo.BTconnection.deviceData.Model;

import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataDoubleTicks;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataDoubleTicksRounded;

public abstract class AbstractModelPoint {
	public DataDoubleTicks getPrimary() {
		return primary;
	}

	public DataDoubleTicksRounded getSecondary() {
		return secondary;
	}

	/**
	 * These fields are package-visible so Model can fill them directly while parsing; primary is
	 * exposed through its DataDoubleTicks supertype.
	 */
	DataDoubleTicksRounded primary;
	DataDoubleTicksRounded secondary;
	protected AbstractModelPoint(boolean sentinelAllowed) {
		primary = new DataDoubleTicksRounded(sentinelAllowed);
		secondary = new DataDoubleTicksRounded(sentinelAllowed);
	}
}
