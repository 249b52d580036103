/*
 * Adapts the untyped DataDisplayer load/show cycle to OBD readings. loadData returns readReadings,
 * and showData casts whatever it receives to ReadingsObd before passing it to applyReadings, so
 * subclasses only handle typed readings.
 */
package com.zenmezo.activity.readings.dataDisplayers;

import android.os.Handler;

import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.DataDisplayer;

public abstract class AbstractObdDataDisplayer extends DataDisplayer {
	protected abstract void applyReadings(ReadingsObd readings);

	@Override protected void showData(Object data) {
		applyReadings((ReadingsObd) data);
	}

	@Override protected abstract void showEmptyState();

	protected AbstractObdDataDisplayer(Handler handler) {
		super(handler);
	}

	@Override protected Object loadData() {
		return readReadings();
	}

	protected abstract ReadingsObd readReadings();
}
