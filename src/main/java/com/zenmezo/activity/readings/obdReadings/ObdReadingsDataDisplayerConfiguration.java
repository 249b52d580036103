/*
 * Configuration counterpart of the readings displayer: loadData reads the ConfigurationObd from
 * StateManager, and showData casts the loaded object and passes it to the adapter's
 * applyConfiguration before posting ConfigurationObdUpdated on the bus. It works on the same
 * ObdReadingsAdapter the readings displayer uses, given through bindViews(root, adapter), which
 * must come before any data is shown.
 */
package com.zenmezo.activity.readings.obdReadings;

import android.os.Handler;
import android.view.View;

import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObd;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ReadingsObdEventsForWidgets.ConfigurationObdUpdated;
import com.zenmezo.activity.readings.dataDisplayers.AbstractObdConfigDisplayer;
import com.zenmezo.archUtils.BusProvider;

import java.util.ArrayList;

public class ObdReadingsDataDisplayerConfiguration extends
		AbstractObdConfigDisplayer {

	ObdReadingsAdapter adapter;
	protected ArrayList configList = new ArrayList();

	protected ObdReadingsDataDisplayerConfiguration(Handler handler) {
		super(handler);
	}

	@Override
	public void bindViews(View root) {
		super.bindViews(root);
	}

	public void bindViews(View root, ObdReadingsAdapter adapter) {
		this.adapter = adapter;
		this.bindViews(root);
	}

	@Override
	protected void applyConfiguration(ConfigurationObd configuration) {
		// The wrappers are updated first, so anything reacting to ConfigurationObdUpdated already
		// sees the new selected and info flags.
		adapter.applyConfiguration(configuration);
	
		BusProvider.getBus().post(new ConfigurationObdUpdated());
	}

	@Override
	protected void showData(Object data) {
		applyConfiguration((ConfigurationObd) data);
	}

	@Override
	protected void showEmptyState() {
		
	}

	@Override
	protected Object loadData() {
		return this.readConfiguration();
	}

	@Override
	protected ConfigurationObd readConfiguration() {
		return StateManager.getInstance().getConfigurationObd();
	}
}
