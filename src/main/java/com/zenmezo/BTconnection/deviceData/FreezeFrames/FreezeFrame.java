package com.zenmezo.BTconnection.deviceData.FreezeFrames;

import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataByte;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataDoubleMult;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataDoubleTicks;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataInteger;

public class FreezeFrame {
	
	DataByte statusByte = new DataByte();
	
	DataInteger intValue = new DataInteger();
	
	DataDoubleTicks ticksA = new DataDoubleTicks();
	DataDoubleTicks ticksB = new DataDoubleTicks();
	
	DataDoubleMult multA = new DataDoubleMult(100.0);
	DataDoubleMult multB = new DataDoubleMult(100.0);
	DataDoubleMult multC = new DataDoubleMult(100.0);
	
	DataByte byteH = new DataByte();
	
	DataDoubleMult multI = new DataDoubleMult(100.0);
	DataDoubleMult multJ = new DataDoubleMult(100.0);
	DataByte byteK = new DataByte();
	DataByte byteL = new DataByte();
	
	public FreezeFrame() {
		
	}

	public static FreezeFrame parse(byte[] data, int position) {
		FreezeFrame newObj = new FreezeFrame();
		
		// Each field is read at the running position; the fields consumed here add up to 14 bytes,
		// which is the stride FreezeFrames uses between frames.
		newObj.getStatusByte().parse(parse(data, position, 1));
		position += 1;
		
		newObj.getIntValue().parse(parse(data, position, 2));
		position += 2;
		
		newObj.getTicksA().parse(parse(data, position, 2));
		position += 2;
		
		newObj.getTicksB().parse(parse(data, position, 2));
		position += 2;
		
		newObj.getMultA().parse(parse(data, position, 2));
		position += 2;
		
		newObj.getMultB().parse(parse(data, position, 2));
		position += 2;
		
		newObj.getMultC().parse(parse(data, position, 2));
		position += 2;
		
		// The position is not advanced after this last byte, and multI, multJ, byteK and byteL are
		// left unparsed here, to be filled in later by the version C parser.
		newObj.getByteH().parse(parse(data, position, 1));
				
		return newObj;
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

	public DataByte getStatusByte() {
		return statusByte;
	}

	public DataInteger getIntValue() {
		return intValue;
	}

	public DataDoubleTicks getTicksA() {
		return ticksA;
	}

	public DataDoubleTicks getTicksB() {
		return ticksB;
	}

	public DataDoubleMult getMultA() {
		return multA;
	}

	public DataDoubleMult getMultB() {
		return multB;
	}

	public DataDoubleMult getMultC() {
		return multC;
	}

	public DataByte getByteH() {
		return byteH;
	}
	

	public DataDoubleMult getMultI() {
		return multI;
	}

	public DataDoubleMult getMultJ() {
		return multJ;
	}

	public DataByte getByteK() {
		return byteK;
	}

	public DataByte getByteL() {
		return byteL;
	}
}
