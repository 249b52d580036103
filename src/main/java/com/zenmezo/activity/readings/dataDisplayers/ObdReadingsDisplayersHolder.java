/*
 * Fans one OBD readings snapshot out to many displayers. loadData fetches the current readings
 * from StateManager, and showData passes the readings it receives to each registered
 * AbstractObdDataDisplayer, while showEmptyState clears each one. ObdReadingsChanged bus events
 * reach onDataChanged only while the holder is registered on a bus.
 */
package com.zenmezo.activity.readings.dataDisplayers;

import android.os.Handler;

import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.DataDisplayer;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ObdReadingsChanged;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObdReadingsDisplayersHolder extends DataDisplayer {
	/**
	 * Holds AbstractObdDataDisplayer instances added through addDisplayer. The iterations below
	 * lock it explicitly, because the synchronized wrapper does not protect iterators.
	 */
	final List displayers; // synchronized

	public ObdReadingsDisplayersHolder(Handler handler) {
		super(handler);
		displayers = Collections.synchronizedList(new ArrayList());
	}

	protected void notifyDisplayers(ReadingsObd readings) {
		// Every displayer's applyReadings runs inside the lock, so concurrent add or remove calls
		// block until the whole pass finishes.
		synchronized (displayers) {

			for (AbstractObdDataDisplayer displayer : (List<AbstractObdDataDisplayer>) displayers) {
				displayer.applyReadings(readings);
			}

		}
	}

	public void addDisplayer(AbstractObdDataDisplayer displayer){
		synchronized (displayers) {
			displayers.add(displayer);
		}
	}

	@Override protected void showData(Object data) {
		notifyDisplayers((ReadingsObd) data);
	}

	@Override protected void showEmptyState() {
		synchronized (displayers) {

			for (AbstractObdDataDisplayer displayer : (List<AbstractObdDataDisplayer>) displayers) {
				displayer.showEmptyState();
			}

		}
	}

	public void removeDisplayer(AbstractObdDataDisplayer displayer){
		synchronized (displayers) {
			displayers.remove(displayer);
		}

	}

	@Override protected Object loadData() {
		return readReadings();
	}

	protected ReadingsObd readReadings() {
		return StateManager.getInstance().getReadingsObd();
	}

	@Subscribe public void onRefreshEvent(ObdReadingsChanged event) {
		onDataChanged(event);
	}
}
