/*
 * Decodes a fixed block of two idle points and fifteen model points, each with a primary and a
 * secondary two-byte value, and derives a deviation and a move from them. parse must run before
 * computeInfo, which reads point 0 and a reference point from the filled list.
 */
package com.zenmezo.BTconnection.deviceData.Model;

import com.zenmezo.BTconnection.OttoEvents.DeviceDataEvent;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataDoubleTicksRounded;

import java.util.ArrayList;

public class Model extends AbstractDeviceDataModel {
	public static class ModelEvent extends DeviceDataEvent{
		public ModelEvent(Model model) {
			super(model);
		}
	}

	ArrayList<IdlePoint> idlePoints = new ArrayList<IdlePoint>(2);
	ArrayList<ModelPoint> modelPoints = new ArrayList<ModelPoint>(15);

	/**
	 * Prefers point 4; if it is invalid, scans from the last point down to point 1 and returns the
	 * first valid one, or null if none is valid.
	 */
	private ModelPoint findReferencePoint() {
		if(modelPoints.get(4).isValid()) {
			return modelPoints.get(4);
		} else {
			for(int i=modelPoints.size()-1; i>0; i--) {
				if(modelPoints.get(i).isValid()) {
					return modelPoints.get(i);
				}
			};
			return null; // all reference point is invalid
		}
	}
	/**
	 * The primaries of each group come before its secondaries: 4 idle bytes, then 4, then 30 model
	 * bytes, then 30, for 68 in all. The lists are appended to and never cleared, so a second call
	 * would add another set of points.
	 */
	protected Model parse(byte[] buffer) {
		int offset = 0;

		for(int i=0; i<2; i++) {
			IdlePoint point = new IdlePoint();
			point.primary.parse(new byte[] {buffer[offset++], buffer[offset++]});
			idlePoints.add(point);
		}

		for(int i=0; i<2; i++) {
			DataDoubleTicksRounded dataPoint = idlePoints.get(i).secondary;
			dataPoint.parse(new byte[] {buffer[offset++], buffer[offset++]});
		}

		for(int i=0; i<15; i++) {
			ModelPoint point = new ModelPoint();
			point.primary.parse(new byte[] {buffer[offset++], buffer[offset++]});
			modelPoints.add(point);
		}

		for(int i=0; i<15; i++) {
			DataDoubleTicksRounded dataPoint = modelPoints.get(i).secondary;
			dataPoint.parse(new byte[] {buffer[offset++], buffer[offset++]});
		}

		return this;
	}

	@Override
	public DeviceDataEvent createEvent() {
		return new ModelEvent(this);
	}

	public ModelInfo computeInfo() {
		ModelInfo retval = null;

		ModelPoint startPoint = null;
		if(modelPoints.get(0).isValid())
			startPoint = modelPoints.get(0);

		ModelPoint referencePoint = findReferencePoint();

		if(startPoint != null && referencePoint != null) {
			double move = startPoint.getSecondary().getValue();
			// This is the slope of secondary over primary between the start and reference points.
			// For example, start (0, 2) and reference (100, 107) give slope 1.05, dev 5.0 and move
			// 2.
			double slope = 1.0 * (referencePoint.getSecondary().getValue()-startPoint.getSecondary().getValue())/(referencePoint.getPrimary().getValue()- startPoint.getPrimary().getValue());
			double dev = (slope-1)*100;
			retval = new ModelInfo(dev, move);
		}

		return retval;
	}

}
