/*
 * Decodes four consecutive freeze frames starting at the model's stored offset, then stores the
 * offset just past them so later parsing can continue there. createEvent wraps the model in a
 * FreezeFramesEvent for delivery.
 */
package com.zenmezo.BTconnection.deviceData.FreezeFrames;

import com.zenmezo.BTconnection.OttoEvents.DeviceDataEvent;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

import java.util.ArrayList;

public class FreezeFrames extends AbstractDeviceDataModel {
	
	protected ArrayList frames = new ArrayList();

	protected FreezeFrames parse(byte[] data) {
		int pos = getPosition();
		
		// Frames sit at a 14-byte stride, so from offset 0 they start at 0, 14, 28 and 42 and
		// leave the offset at 56.
		for (int i=0; i<4; i++) {
			frames.add(FreezeFrame.parse(data, pos));
			pos += 14;
		}
		
		setPosition(pos);
		
		return this;
	}
	
	public void setPosition(int pos) {
		this.offset = pos;
	}
	
	@Override
	public DeviceDataEvent createEvent() {
		return createFreezeFramesEvent();
	}

	public ArrayList getFrames() {
		return frames;
	}

	public FreezeFramesEvent createFreezeFramesEvent() {
		return new FreezeFramesEvent(this); 
	}
	
	public int getPosition() {
		return offset;
	}
	
	public static class FreezeFramesEvent extends DeviceDataEvent {

		public FreezeFramesEvent(FreezeFrames model) {
			super(model);
		}

	}
	
}
