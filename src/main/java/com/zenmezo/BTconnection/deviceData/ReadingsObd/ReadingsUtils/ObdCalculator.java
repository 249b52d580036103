/*
 * Converts one raw integer reading into its display text.
 */
package com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsUtils;

public interface ObdCalculator {
	String format(int data);
}
