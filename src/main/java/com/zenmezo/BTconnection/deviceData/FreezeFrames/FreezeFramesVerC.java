/*
 * Extends freeze-frame decoding with a second block that follows the four base frames and carries
 * per-frame temperatures and injector loads.
 */
package com.zenmezo.BTconnection.deviceData.FreezeFrames;

public class FreezeFramesVerC extends FreezeFrames {

	@Override
	protected FreezeFrames parse(byte[] data) {
		return parseFrames(data);
	}
	
	@Override
	public void setPosition(int pos) {
		this.offset = pos;
	}
	
	protected FreezeFramesVerC parseFrames(byte[] data) {		
		// This calls the base parse directly rather than parse, which is overridden here and would
		// call back into parseFrames. It leaves the offset just after the 56 bytes of base frames.
		super.parse(data);
		
		// Each frame takes 6 more bytes in the order gas temperature, reducer temperature, petrol
		// load, gas load. From offset 56 this reads bytes 56 to 79 and ends at 80.
		int pos = super.getPosition();
		
		// extra per-frame values follow the base frames
		for (int i=0; i<4; i++) {
			((FreezeFrame) frames.get(i)).getGasTemperature().parse(parse(data, pos, 2));
			pos += 2;
			
			((FreezeFrame) frames.get(i)).getReducerTemperature().parse(parse(data, pos, 2));
			pos += 2;
			
			((FreezeFrame) frames.get(i)).getPetrolInjectorsLoad().parse(parse(data, pos, 1));
			pos += 1;
			
			((FreezeFrame) frames.get(i)).getGasInjectorsLoad().parse(parse(data, pos, 1));
			pos += 1;			
		}
		
		setPosition(pos);
		
		return this;
	}
	
	// copies cnt bytes starting at ofs
	private static byte[] parse(byte[] data, int ofs, int cnt) {
		byte[] tmp = new byte[cnt];
		ofs--;
		
		for (int i=0; i<cnt; i++) {
			tmp[i] = data[++ofs]; 
		}
		
		return tmp;
	}
	
	@Override
	public int getPosition() {
		return offset;
	}
}
