/*
 * Decodes the OBD error-table reply into a count, two code arrays and a list of freeze frames, and
 * wraps itself in an ErrorsTablesEvent. parse walks one running offset from the start of the
 * buffer, while OBDFreezeFrame.parse reads each 14-byte frame from a start offset that the caller
 * then advances.
 */
package com.zenmezo.BTconnection.deviceData.ErrorsTablesObd;

import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.BTconnection.OttoEvents.DeviceDataEvent;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;

import java.util.ArrayList;

/**
 * The OBD error tables read from the car: the error count, two fixed tables of eight two-byte
 * error codes (recorded, then pending; 0 is an empty slot), then a frame count and that many
 * freeze frames of 14 bytes each.
 */
public class ErrorsTablesObd extends AbstractDeviceDataModel {
    /**
     * Read when each instance is created, to size both code arrays, and read again by parse as the
     * loop bound.
     */
    protected static int tableSize = 8;

    private int errorsCount;
    private int[] recordedErrors = new int[tableSize];
    private int[] pendingErrors = new int[tableSize];
    /**
     * Created empty with the instance; parse appends each decoded frame to it.
     */
    protected ArrayList freezeFrames = new ArrayList();

    /**
     * A buffer shorter than the layout throws ArrayIndexOutOfBoundsException.
     */
    protected ErrorsTablesObd parse(byte[] data) {
        int offset = 0;
        errorsCount = DataUtils.toUnsigned(data[offset++]);
        for (int i = 0; i < tableSize; i++) {
            // Java evaluates arguments left to right, so the first byte passed is data[offset] and
            // the second is data[offset + 1]. Each pass advances two bytes, which leaves offset at
            // 17 after the first table and at 33 after the second.
            recordedErrors[i] = DataUtils.combineBytes(data[offset++], data[offset++]);
        }
        for (int i = 0; i < tableSize; i++) {
            pendingErrors[i] = DataUtils.combineBytes(data[offset++], data[offset++]);
        }
        // With a frame count of 2 at byte 33, the frames start at 34 and 48, and parsing ends at
        // 62.
        int framesCount = DataUtils.toUnsigned(data[offset++]);
        for (int i = 0; i < framesCount; i++) {
            // The frame parser gets its own copy of offset, so this step of 14 must match the
            // bytes it reads.
            freezeFrames.add(OBDFreezeFrame.parse(data, offset));
            offset += 14;
        }
        // Stores the end position in the inherited offset field; since parsing starts at 0, this
        // is the number of bytes the table took from the buffer.
        this.offset = offset;
        return this;
    }

    @Override
    public DeviceDataEvent createEvent() {
        // Returns the typed event from buildEvent, so bus subscribers can select it by its class.
        return buildEvent();
    }

    public ErrorsTablesEvent buildEvent() {
        return new ErrorsTablesEvent(this);
    }

    public int getErrorsCount() {
        return errorsCount;
    }

    /**
     * Returns the array that parse fills, not a copy.
     */
    public int[] getRecordedErrors() {
        return recordedErrors;
    }

    public int[] getPendingErrors() {
        return pendingErrors;
    }

    public ArrayList getFreezeFrames() {
        return freezeFrames;
    }

    /**
     * The PIDs stored with one error: its code (2 bytes), fuel system status of banks 1 and 2,
     * load, coolant temperature, short and long fuel trims of banks 1 and 2, MAP, RPM (2 bytes)
     * and speed, each as the raw value the car sent.
     */
    public static class OBDFreezeFrame {
        private int errorCode;
        private int fuelSystemStatusB1;
        private int fuelSystemStatusB2;
        private int load;
        private int coolantTemp;
        private int stftB1;
        private int ltftB1;
        private int stftB2;
        private int ltftB2;
        private int map;
        private int rpm;
        private int speed;

        /**
         * Reads 2 + 9×1 + 2 + 1 = 14 bytes from offset. The last field is read without advancing,
         * so the local offset ends at start + 13.
         */
        static OBDFreezeFrame parse(byte[] data, int offset) {
            OBDFreezeFrame frame = new OBDFreezeFrame();
            frame.errorCode = DataUtils.combineBytes(data[offset++], data[offset++]);
            frame.fuelSystemStatusB1 = DataUtils.toUnsigned(data[offset++]);
            frame.fuelSystemStatusB2 = DataUtils.toUnsigned(data[offset++]);
            frame.load = DataUtils.toUnsigned(data[offset++]);
            frame.coolantTemp = DataUtils.toUnsigned(data[offset++]);
            frame.stftB1 = DataUtils.toUnsigned(data[offset++]);
            frame.ltftB1 = DataUtils.toUnsigned(data[offset++]);
            frame.stftB2 = DataUtils.toUnsigned(data[offset++]);
            frame.ltftB2 = DataUtils.toUnsigned(data[offset++]);
            frame.map = DataUtils.toUnsigned(data[offset++]);
            frame.rpm = DataUtils.combineBytes(data[offset++], data[offset++]);
            frame.speed = DataUtils.toUnsigned(data[offset]);
            return frame;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public int getFuelSystemStatusB1() {
            return fuelSystemStatusB1;
        }

        public int getFuelSystemStatusB2() {
            return fuelSystemStatusB2;
        }

        public int getLoad() {
            return load;
        }

        public int getCoolantTemp() {
            return coolantTemp;
        }

        public int getStftB1() {
            return stftB1;
        }

        public int getLtftB1() {
            return ltftB1;
        }

        public int getStftB2() {
            return stftB2;
        }

        public int getLtftB2() {
            return ltftB2;
        }

        public int getMap() {
            return map;
        }

        public int getRpm() {
            return rpm;
        }

        public int getSpeed() {
            return speed;
        }
    }

    public static class ErrorsTablesEvent extends DeviceDataEvent {
        public ErrorsTablesEvent(ErrorsTablesObd model) {
            super(model);
        }
    }
}
