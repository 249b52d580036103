/*
 * An idle point whose two values are built with sentinels disallowed.
 */
package com.zenmezo.BTconnection.deviceData.Model;

public class IdlePoint extends AbstractModelPoint {
	protected IdlePoint(){
		super(false);
	}
}
