/*
 * Holds the wrappers shown on the readings screen and pushes device data into them.
 * applyConfiguration sets each wrapper's selected and info flags from a ConfigurationObd,
 * applyReadings stores raw values from a ReadingsObd, and getView binds each wrapper to a reused
 * or new widget through setWrapper. Both apply methods change the wrappers in place and neither
 * calls notifyDataSetChanged, so the caller has to trigger the redraw.
 */
package com.zenmezo.activity.readings.obdReadings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObd;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.widgets.ObdDataDisplayerWidget;

import java.util.ArrayList;

public class ObdReadingsAdapter extends BaseAdapter {

	ArrayList wrappers = new ArrayList();

	public ObdReadingsAdapter(ArrayList defaultList) {
		// The given list is kept by reference, replacing the empty default, so the wrappers are
		// the same objects the caller holds.
		this.wrappers = defaultList;
	}


	private View createWidget(ViewGroup parent) {
		return new ObdDataDisplayerWidget(parent.getContext());
	}

	private void bindWidget(int position, ObdDataDisplayerWidget widget) {
		ObdReadingsWrapper wrapper = getWrapper(position);
		widget.setWrapper(wrapper);

	}

	public ObdReadingsWrapper getWrapper(int position) {

		return (wrappers != null) ? (ObdReadingsWrapper) wrappers.get(position) : null;
	}

	/**
	 * Walks at most min(getCount(), configBits.size()) wrappers but reads each selection bit at
	 * the wrapper's pid, not its position. The info flag is bit 0x2 of getPidGroupTwo: 6 gives 6 &
	 * 2 = 2, so withInfo is true; 5 gives 0, so false.
	 */
	public void applyConfiguration(ConfigurationObd config) {
		ArrayList configBits = config.remapBits();
		for (int i = 0; i < getCount(); i++) {
			if(i<configBits.size()){
				ObdReadingsWrapper obdWrapper = getWrapper(i);
				obdWrapper.setSelected((boolean) configBits.get(obdWrapper.getPid()));
				obdWrapper.setWithInfo( (config.getPidGroupTwo() & 0x2) == 2 );
			}else{
				break;
			}
		}
	}

	/**
	 * Same bounds as applyConfiguration: the loop stops at the first position past the readings
	 * list, and each raw value is read at the wrapper's pid, so a wrapper with pid 12 at position
	 * 3 gets readingsValues.get(12).
	 */
	public void applyReadings(ReadingsObd readings) {

		ArrayList readingsValues = readings.getValues();
		for (int i = 0; i < this.getCount(); i++) {
			if(i<readingsValues.size()){
				ObdReadingsWrapper wrapper = getWrapper(i);
				wrapper.setRawValue(((int)readingsValues.get(wrapper.getPid())));
			}else{
				break;
			}

		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		return (wrappers != null) ? wrappers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getWrapper(position);
	}

	@Override
	public long getItemId(int position) {
		return wrappers.isEmpty()?-1:((ObdReadingsWrapper) wrappers.get(position)).getPid();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ObdDataDisplayerWidget widget = (convertView != null) ? (ObdDataDisplayerWidget) convertView : (ObdDataDisplayerWidget) createWidget(parent);
		bindWidget(position, widget);
		return widget;
	}
}
