/*
 * Fans one OBD configuration out to many displayers. loadData reads the current configuration from
 * StateManager, and showData applies the configuration it receives to each registered
 * AbstractObdConfigDisplayer, or shows each one's empty state instead. An ObdConfigurationChanged
 * bus event feeds onDataChanged, but only while the holder is registered on a bus.
 */
package com.zenmezo.activity.readings.dataDisplayers;

import android.os.Handler;

import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObd;
import com.zenmezo.DataDisplayer;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ObdConfigurationChanged;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObdConfigurationDisplayersHolder extends DataDisplayer {
	/**
	 * Holds AbstractObdConfigDisplayer instances as added by addDisplayer. Iteration still takes
	 * the explicit lock, because Collections.synchronizedList does not guard its iterators.
	 */
	final List displayers; // synchronized

	public ObdConfigurationDisplayersHolder(Handler handler) {
		super(handler);
		displayers = Collections.synchronizedList(new ArrayList());
	}

	protected void notifyDisplayers(ConfigurationObd config) {
		// Displayers are updated while the lock is held, so add or remove calls from other threads
		// wait until every displayer has been updated.
		synchronized (displayers) {

			for (AbstractObdConfigDisplayer displayer : (List<AbstractObdConfigDisplayer>) displayers) {
				displayer.applyConfiguration(config);
			}

		}
	}

	public void addDisplayer(AbstractObdConfigDisplayer displayer){
		synchronized (displayers) {
			displayers.add(displayer);
		}
	}

	@Override protected void showData(Object data) {
		notifyDisplayers((ConfigurationObd) data);
	}

	@Override protected void showEmptyState() {
		synchronized (displayers) {

			for (AbstractObdConfigDisplayer displayer : (List<AbstractObdConfigDisplayer>) displayers) {
				displayer.showEmptyState();
			}

		}
	}

	public void removeDisplayer(AbstractObdConfigDisplayer displayer){
		synchronized (displayers) {
			displayers.remove(displayer);
		}

	}

	@Override protected Object loadData() {
		return readConfiguration();
	}

	protected ConfigurationObd readConfiguration() {
		return StateManager.getInstance().getConfigurationObd();
	}

	@Subscribe public void onRefreshEvent(ObdConfigurationChanged event) {
		onDataChanged(event);
	}
}
