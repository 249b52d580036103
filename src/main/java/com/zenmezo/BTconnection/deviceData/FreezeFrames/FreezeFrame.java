/*
 * Holds one snapshot of engine and gas-system readings and decodes it from a fixed 14-byte block
 * of a byte array. The static parse walks the block field by field. For each field it copies the
 * slice with the private helper and hands it to the matching interpreter object's parse. The last
 * four fields are not in this block; FreezeFramesVerC fills them from a separate region that
 * follows all frames.
 */
package com.zenmezo.BTconnection.deviceData.FreezeFrames;

import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataByte;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataDoubleMult;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataDoubleTicks;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataInteger;

public class FreezeFrame {
	
	DataByte errorCode = new DataByte();
	
	DataInteger rpm = new DataInteger();
	
	DataDoubleTicks petrolInjectionTime = new DataDoubleTicks();
	DataDoubleTicks gasInjectionTime = new DataDoubleTicks();
	
	DataDoubleMult pressure = new DataDoubleMult(100.0);
	DataDoubleMult vacuum = new DataDoubleMult(100.0);
	DataDoubleMult voltage = new DataDoubleMult(100.0);
	
	DataByte count = new DataByte();
	
	DataDoubleMult reducerTemperature = new DataDoubleMult(100.0);
	DataDoubleMult gasTemperature = new DataDoubleMult(100.0);
	DataByte petrolInjectorsLoad = new DataByte();
	DataByte gasInjectorsLoad = new DataByte();
	
	public FreezeFrame() {
		
	}

	/**
	 * Offsets from position are error code +0, rpm +1, petrol time +3, gas time +5, pressure +7,
	 * vacuum +9, voltage +11 and count +13, so a frame spans 14 bytes. The int is passed by value,
	 * so the caller's position is unchanged and the caller must advance it by 14 itself.
	 */
	public static FreezeFrame parse(byte[] data, int position) {
		FreezeFrame newObj = new FreezeFrame();
		
		newObj.getErrorCode().parse(parse(data, position, 1));
		position += 1;
		
		newObj.getRpm().parse(parse(data, position, 2));
		position += 2;
		
		newObj.getPetrolInjectionTime().parse(parse(data, position, 2));
		position += 2;
		
		newObj.getGasInjectionTime().parse(parse(data, position, 2));
		position += 2;
		
		newObj.getPressure().parse(parse(data, position, 2));
		position += 2;
		
		newObj.getVacuum().parse(parse(data, position, 2));
		position += 2;
		
		newObj.getVoltage().parse(parse(data, position, 2));
		position += 2;
		
		// The position is not advanced after this last byte, and reducerTemperature, gasTemperature,
		// petrolInjectorsLoad and gasInjectorsLoad are left unparsed here, to be filled in later by
		// the version C parser.
		newObj.getCount().parse(parse(data, position, 1));
				
		return newObj;
	}
	
	// copies cnt bytes starting at ofs
	private static byte[] parse(byte[] data, int ofs, int cnt) {
		byte[] tmp = new byte[cnt];
		// Pre-decrementing and then reading with ++ofs copies data[ofs] through data[ofs+cnt-1].
		// For example, ofs 7 with cnt 2 copies data[7] and data[8]. An array too short for the
		// slice throws ArrayIndexOutOfBoundsException.
		ofs--;
		
		for (int i=0; i<cnt; i++) {
			tmp[i] = data[++ofs]; 
		}
		
		return tmp;
	}

	public DataByte getErrorCode() {
		return errorCode;
	}

	public DataInteger getRpm() {
		return rpm;
	}

	public DataDoubleTicks getPetrolInjectionTime() {
		return petrolInjectionTime;
	}

	public DataDoubleTicks getGasInjectionTime() {
		return gasInjectionTime;
	}

	public DataDoubleMult getPressure() {
		return pressure;
	}

	public DataDoubleMult getVacuum() {
		return vacuum;
	}

	public DataDoubleMult getVoltage() {
		return voltage;
	}

	public DataByte getCount() {
		return count;
	}
	

	public DataDoubleMult getReducerTemperature() {
		return reducerTemperature;
	}

	public DataDoubleMult getGasTemperature() {
		return gasTemperature;
	}

	public DataByte getPetrolInjectorsLoad() {
		return petrolInjectorsLoad;
	}

	public DataByte getGasInjectorsLoad() {
		return gasInjectorsLoad;
	}
}
