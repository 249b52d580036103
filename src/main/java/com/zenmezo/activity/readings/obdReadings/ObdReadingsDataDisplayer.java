/*
 * Connects the readings flow to the OBD list: loadData fetches the current ReadingsObd from
 * StateManager, and showData hands it to the bound ObdReadingsAdapter and then posts
 * ReadingsObdUpdated on the event bus so widgets can refresh. The adapter is set only by the
 * two-argument bindViews, which has to run before any data is shown.
 */
package com.zenmezo.activity.readings.obdReadings;

import android.os.Handler;
import android.view.View;

import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ReadingsObdEventsForWidgets.ReadingsObdUpdated;
import com.zenmezo.activity.readings.dataDisplayers.AbstractObdDataDisplayer;
import com.zenmezo.archUtils.BusProvider;

public class ObdReadingsDataDisplayer extends AbstractObdDataDisplayer {

	ObdReadingsAdapter adapter;

	protected ObdReadingsDataDisplayer(Handler handler) {
		super(handler);
	}

	@Override
	public void bindViews(View root) {
		super.bindViews(root);
	}

	public void bindViews(View root, ObdReadingsAdapter adapter) {
		// Stored before delegating so applyReadings has an adapter to write into.
		this.adapter = adapter;
		bindViews(root);
	}

	@Override
	protected void applyReadings(ReadingsObd readings) {
		adapter.applyReadings(readings);
		BusProvider.getBus().post(new ReadingsObdUpdated());
	}

	@Override
	protected void showData(Object data) {
		applyReadings((ReadingsObd) data);
	}

	@Override
	protected void showEmptyState() {

	}

	@Override
	protected Object loadData() {
		return this.readReadings();
	}

	@Override
	protected ReadingsObd readReadings() {
		return StateManager.getInstance().getReadingsObd();
	}
}
