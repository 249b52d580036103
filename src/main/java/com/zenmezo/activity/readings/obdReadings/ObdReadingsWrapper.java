/*
 * Holds one OBD parameter for display: its pid, text, unit, latest raw value and a calculator that
 * turns the raw value into display text, plus flags for visibility, configuration state, selection
 * and info. Adapters write the raw value and flags from device data, and widgets read them back
 * through the getters.
 */
package com.zenmezo.activity.readings.obdReadings;

import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsUtils.ObdCalculator;

public class ObdReadingsWrapper {

	private int pid;
	private int rawValue;
	private String description;
	private String unit;
	private boolean selected;
	private boolean configEnabled;
	/**
	 * Wrappers start visible; selected and withInfo start false until device configuration sets
	 * them.
	 */
	private boolean visible = true;
	private boolean withInfo;
	private ObdCalculator calculator;

	public ObdReadingsWrapper(int pid, String description, String unit, ObdCalculator calculator, Boolean configEnabled) {
		this.pid = pid;
		this.description = description;
		this.unit = unit;
		this.configEnabled = configEnabled;
		this.calculator = calculator;
	}

	/**
	 * A fixed set of twelve pids has extra info; every other pid returns false.
	 */
	private boolean isInfoPid() {
		switch (pid) {
			case 0x02:
			case 0x03:
			case 0x06:
			case 0x07:
			case 0x08:
			case 0x09:
			case 0x14:
			case 0x18:
			case 0x34:
			case 0x35:
			case 0x38:
			case 0x39:
				return true;

			default:
				return false;
		}

	}

	public int getPid() {
		return pid;
	}

	public void setRawValue(int rawValue) {
		this.rawValue = rawValue;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setConfigEnabled(boolean configEnabled) {
		this.configEnabled = configEnabled;
	}

	public Boolean getConfigEnabled() {
		return configEnabled;
	}

	public void setWithInfo(boolean withInfo) {
		this.withInfo = withInfo;
	}

	public String getDescription() {
		return description;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getFormattedValue() {
		// The text comes entirely from the calculator; before any reading arrives it formats a raw
		// value of 0.
		return calculator.format(rawValue);
	}

	public String getUnit() {
		return unit;
	}

	public boolean hasInfo() {
		// Both conditions must hold: the configuration must enable info and the pid must be in the
		// info set.
		return (withInfo && isInfoPid());
	}

	public boolean isVisible() {
		return visible;
	}
}
