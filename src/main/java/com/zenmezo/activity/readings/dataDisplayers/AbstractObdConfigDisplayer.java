/*
 * Adapts the untyped DataDisplayer load/show cycle to OBD configuration. loadData returns
 * readConfiguration, and showData casts whatever it receives to ConfigurationObd for
 * applyConfiguration, so any other type fails with ClassCastException.
 */
package com.zenmezo.activity.readings.dataDisplayers;

import android.os.Handler;

import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObd;
import com.zenmezo.DataDisplayer;

public abstract class AbstractObdConfigDisplayer extends DataDisplayer {
	protected abstract void applyConfiguration(ConfigurationObd config);

	@Override protected void showData(Object data) {
		applyConfiguration((ConfigurationObd) data);
	}

	@Override protected abstract void showEmptyState();

	protected AbstractObdConfigDisplayer(Handler handler) {
		super(handler);
	}

	@Override protected Object loadData() {
		return readConfiguration();
	}

	protected abstract ConfigurationObd readConfiguration();
}
