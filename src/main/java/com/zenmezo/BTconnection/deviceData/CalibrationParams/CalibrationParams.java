/*
 * Decodes a fixed 14-byte calibration block from a raw byte array into typed field interpreters,
 * and wraps the model in its own event type. parse reads the fields strictly in declaration order,
 * starting at the stored offset. It advances a local cursor and then writes it back, so later
 * reads can continue after the block. createEvent packages the whole model as a
 * CalibrationParamsEvent.
 */
package com.zenmezo.BTconnection.deviceData.CalibrationParams;

import com.zenmezo.BTconnection.OttoEvents.DeviceDataEvent;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.BitGroup;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataByte;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataDoubleMult;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataDoubleTicks;
import com.zenmezo.BTconnection.deviceData.DataInterpreter.DataInteger;

public class CalibrationParams extends AbstractDeviceDataModel {

    DataInteger minRpm = new DataInteger();
    DataInteger maxRpm = new DataInteger();
    DataByte byteParam = new DataByte();
    BitGroup bitGroupA = new BitGroup();
    BitGroup bitGroupB = new BitGroup();
    BitGroup bitGroupC = new BitGroup();
    DataDoubleTicks tickDuration = new DataDoubleTicks();
    DataInteger tertiaryInt = new DataInteger();
    DataDoubleMult multiplier = new DataDoubleMult(100.0);
    DataByte trailerByte = new DataByte();

    protected CalibrationParams parse(byte[] data) {

        // The offset field is 0 unless set beforehand. For example, offset 0 reads bytes 0 through
        // 13 and leaves the offset at 14. The array must hold at least offset+14 bytes, or an
        // ArrayIndexOutOfBoundsException is thrown partway through and the fields read so far stay
        // filled.
        int offset = getOffset();
        // Java evaluates array initializer elements left to right, so the post-increments give
        // each two-byte field consecutive bytes in stream order.
        minRpm.parse(new byte[]{data[offset++], data[offset++]});
        maxRpm.parse(new byte[]{data[offset++], data[offset++]});
        byteParam.parse(new byte[]{data[offset++]});
        bitGroupA.parse(new byte[]{data[offset++]});
        bitGroupB.parse(new byte[]{data[offset++]});
        bitGroupC.parse(new byte[]{data[offset++]});
        tickDuration.parse(new byte[]{data[offset++], data[offset++]});
        tertiaryInt.parse(new byte[]{data[offset++], data[offset++]});
        multiplier.parse(new byte[]{data[offset++]});
        trailerByte.parse(new byte[]{data[offset++]});

        // Storing the advanced cursor lets a subclass or caller see where this block ended.
        setOffset(offset);

        // Returning this lets the factory create and parse the model in one expression.
        return this;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public DeviceDataEvent createEvent() {
        return new CalibrationParamsEvent(this);
    }

    public DataInteger getMinRpm() {
        return minRpm;
    }

    public DataInteger getMaxRpm() {
        return maxRpm;
    }

    public BitGroup getBitGroupA() {
        return bitGroupA;
    }

    public DataByte getTrailerByte() {
        return trailerByte;
    }

    /**
     * A distinct event subtype, so subscribers can register for calibration data specifically
     * rather than for every DeviceDataEvent.
     */
    public static class CalibrationParamsEvent extends DeviceDataEvent {

        public CalibrationParamsEvent(CalibrationParams params) {
            super(params);
        }
    }

}
