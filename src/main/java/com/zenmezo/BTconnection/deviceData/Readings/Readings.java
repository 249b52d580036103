/*
 * Decodes a fixed-layout binary reading record from a byte array, reading fields in sequence from
 * the model's stored offset. parse moves a local position through two lists of eight two-byte
 * values, two-byte measurements, unsigned single bytes, bit groups, enum codes and two four-byte
 * integers, then saves the end position with setOffset. The version subclasses call this parse
 * first and continue from getOffset, so the base layout comes first in the buffer. createEvent
 * wraps the parsed model in a ReadingEvent.
 */
package com.zenmezo.BTconnection.deviceData.Readings;

import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.BTconnection.OttoEvents.DeviceDataEvent;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.BitGroup;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataInteger4Bytes;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TAutoCalibrationState;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TAutoCalibrationStatus;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TAutoSetupState;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TAutoSetupStatus;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TSystemState;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TWorkType;

import java.util.ArrayList;

public class Readings extends AbstractDeviceDataModel {

	ArrayList<Double> fieldC = new ArrayList<>();
	ArrayList<Double> fieldD = new ArrayList<>();
	int measureE;
	double measureF;
	double measureG;
	double measureH;
	double measureI;
	double measureJ;
	double measureK;
	double measureL;
	int valueM;
	int valueNn;
	double measureO;
	int valueP2;
	int valueQ2;
	/**
	 * statusBits, setupBits and extraBits are each filled from a single byte by BitGroup.parse.
	 */
	BitGroup statusBits = new BitGroup();
	TSystemState systemState;
	TWorkType workType;
	int valueU2;
	int valueV2;
	int valueW2;
	int valueX2;
	/**
	 * dataY and dataZ each take four consecutive bytes, and parse passes them the start index
	 * rather than the bytes.
	 */
	DataInteger4Bytes dataY = new DataInteger4Bytes();
	DataInteger4Bytes dataZ = new DataInteger4Bytes();
	int calibrationParamA;
	int calibrationParamB;
	int calibrationParamC;
	int calibrationParamD;
	int calibrationParamE;
	int calibrationParamF;
	TAutoCalibrationState autoCalibrationState;
	TAutoCalibrationStatus autoCalibrationStatus;
	int calibrationCounter;
	TAutoSetupState autoSetupState;
	TAutoSetupStatus autoSetupStatus;
	int setupValue;
	BitGroup setupBits = new BitGroup();
	int valueN;
	int valueO;
	int valueP;
	int valueQ;
	int valueR;
	int valueS;
	int valueT;
	int valueU;
	int valueV;
	int valueW;
	int valueX;
	int valueY;
	BitGroup extraBits = new BitGroup();
	int valueAa;
	int valueAb;
	int valueAc;
	double measureAd;
	double measureAe;

	private int pendingByte;
	int byteAf;
	int byteAg;
	int byteAh;
	int byteAi;
	int valueAj;
	int valueAk;
	int valueAl;


	protected Readings parse(byte[] bytes) {
		// Reading starts at the stored offset, so the record need not begin at index 0. The length
		// is not checked, and reading past the end throws ArrayIndexOutOfBoundsException. The base
		// layout consumes 111 bytes.
		int pos = getOffset();
		
		// two lists of eight two-byte values, the second starting 16 bytes after the first
		for(int i=0; i < 8; i++) {
			// For i = 3, fieldC reads pos+6 and pos+7, and fieldD reads pos+22 and pos+23. The
			// factory parses a fresh instance once, so each list ends with eight entries.
			fieldC.add(DataUtils.decodeValue187(bytes[pos + i*2], bytes[pos + i*2+1]));
			fieldD.add(DataUtils.decodeValue187(bytes[pos + 8*2 + i*2], bytes[pos + 8*2 + i*2+1]));
		}
		// The loop indexes relative to pos without moving it, so the 32 bytes of both lists are
		// skipped here.
		pos+=32;
		
		// Java evaluates arguments left to right, so each two-byte call receives bytes[pos] first
		// and bytes[pos+1] second, and pos ends two further on.
		measureE = DataUtils.combineBytes(bytes[pos++], bytes[pos++]);

		measureF = DataUtils.decodeValue187(bytes[pos++], bytes[pos++]);
		measureG = DataUtils.decodeValue187(bytes[pos++], bytes[pos++]);
		measureH = DataUtils.decodeValue100(bytes[pos++], bytes[pos++]);
		measureI = DataUtils.decodeValue100(bytes[pos++], bytes[pos++]);
		measureJ = DataUtils.decodeValue100(bytes[pos++], bytes[pos++]);
		measureK = DataUtils.decodeValue100(bytes[pos++], bytes[pos++]);
		measureL = DataUtils.decodeValue100(bytes[pos++], bytes[pos++]);
		
		valueM = DataUtils.toUnsigned( bytes[pos++] );
		valueNn = DataUtils.toUnsigned( bytes[pos++] );
		measureO = DataUtils.decodeValue100(bytes[pos++], bytes[pos++]);
		valueP2 = DataUtils.toUnsigned( bytes[pos++] );
		valueQ2 = DataUtils.toUnsigned( bytes[pos++] );

		statusBits.parse(bytes[pos++]);
		systemState = (TSystemState.fromCode( DataUtils.toUnsigned( bytes[pos++])));
		workType = TWorkType.fromCode( DataUtils.toUnsigned( bytes[pos++]));
		valueU2 = DataUtils.toUnsigned( bytes[pos++] );
		valueV2 = DataUtils.toUnsigned( bytes[pos++] );
		valueW2 = DataUtils.toUnsigned( bytes[pos++] );
		valueX2 = DataUtils.toUnsigned( bytes[pos++] );
		
		// dataY.parse takes the start index and leaves pos alone, so the caller adds the four
		// bytes itself.
		dataY.parse(pos, bytes);
		pos+=4;
		dataZ.parse(pos, bytes);
		pos+=4;
		
		calibrationParamA = DataUtils.toUnsigned( bytes[pos++] );
		calibrationParamB = DataUtils.toUnsigned( bytes[pos++] );
		calibrationParamC = DataUtils.toUnsigned( bytes[pos++] );
		calibrationParamD = DataUtils.toUnsigned( bytes[pos++] );
		calibrationParamE = DataUtils.toUnsigned( bytes[pos++] );
		calibrationParamF = DataUtils.toUnsigned( bytes[pos++] );
		autoCalibrationState = TAutoCalibrationState.fromCode( DataUtils.toUnsigned( bytes[pos++]));
		autoCalibrationStatus = TAutoCalibrationStatus.fromCode( DataUtils.toUnsigned( bytes[pos++]));
		calibrationCounter = DataUtils.combineBytes(bytes[pos++], bytes[pos++]);
		autoSetupState = TAutoSetupState.fromCode( DataUtils.toUnsigned( bytes[pos++]));
		autoSetupStatus = TAutoSetupStatus.fromCode( DataUtils.toUnsigned( bytes[pos++]));
		setupValue = DataUtils.toUnsigned( bytes[pos++] );
		setupBits.parse(bytes[pos++]);
		valueN = DataUtils.toUnsigned( bytes[pos++] );
		valueO = DataUtils.toUnsigned( bytes[pos++] );
		valueP = DataUtils.toUnsigned( bytes[pos++] );
		valueQ = DataUtils.toUnsigned( bytes[pos++] );
		valueR = DataUtils.toUnsigned( bytes[pos++] );
		valueS = DataUtils.toUnsigned( bytes[pos++] );
		valueT = DataUtils.toUnsigned( bytes[pos++] );
		valueU = DataUtils.toUnsigned( bytes[pos++] );
		valueV = DataUtils.toUnsigned( bytes[pos++] );
		valueW = DataUtils.toUnsigned( bytes[pos++] );
		valueX = DataUtils.toUnsigned( bytes[pos++] );
		valueY = DataUtils.toUnsigned( bytes[pos++] );
		extraBits.parse(bytes[pos++]);
		valueAa = DataUtils.toUnsigned( bytes[pos++] );
		valueAb = DataUtils.toUnsigned( bytes[pos++] );
		valueAc = DataUtils.toUnsigned( bytes[pos++] );
		
		measureAd = DataUtils.decodeValue100(bytes[pos++], bytes[pos++]);
		measureAe = DataUtils.decodeValue100(bytes[pos++], bytes[pos++]);

		// These five bytes are widened straight from byte without DataUtils.toUnsigned, so a byte
		// with its high bit set gives a negative int; for example, 0xFF becomes -1.
		pendingByte = bytes[pos++];
		byteAf = bytes[pos++];
		byteAg = bytes[pos++];
		byteAh = bytes[pos++];
		byteAi = bytes[pos++];
		
		valueAj = DataUtils.toUnsigned(bytes[pos++]);
		valueAk = DataUtils.toUnsigned(bytes[pos++]);
		valueAl = DataUtils.toUnsigned(bytes[pos++]);
		
		// Records the position just past the last field, offset plus 111, which is where a
		// subclass resumes.
		setOffset(pos);
		return this;
	}

	
	/**
	 * Subclass parse methods read getOffset after super.parse returns and call setOffset after
	 * their own fields, so moving either call shifts the next layer's start position.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	@Override
	public DeviceDataEvent createEvent() {
		// Each call builds a new ReadingEvent holding this model.
		return createReadingsEvent();
	}


	public BitGroup getStatusBits() {
		return statusBits;
	}

	public TWorkType getWorkType() {
		return workType;
	}

	public BitGroup getExtraBits() {
		return extraBits;
	}

	public TSystemState getSystemState() {
		return systemState;
	}

	public ReadingEvent createReadingsEvent() {
		return new ReadingEvent(this);
	}

	public int getOffset() {
		return offset;
	}

	/**
	 * Adds no state of its own; its type marks the DeviceDataEvent as carrying a Readings model.
	 */
	public static class ReadingEvent extends DeviceDataEvent {

		public ReadingEvent(Readings dataModel) {
			super(dataModel);
		}

	}
}
