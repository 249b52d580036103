/*
 * Decodes one fixed-layout OBD status payload into flag lists and integer readings, and exposes
 * them through getters, connection-state checks and a positional value table. parse walks the byte
 * array with one running offset: 32 bits into bitFlags, eleven status bytes, 64 bits into
 * flagBits, then the sensor bytes. It stores the end offset so a subclass can keep reading from
 * there. fillValues must run after parse to lay the readings into values, and createEvent wraps
 * the model for posting.
 */
package com.zenmezo.BTconnection.deviceData.ReadingsObd;

import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.BTconnection.OttoEvents.DeviceDataEvent;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;
import com.zenmezo.module.OBD.OBD_Flags_Bits.OBDActionDetect;
import com.zenmezo.module.OBD.OBD_Flags_Bits.OBDActionMain;

import java.util.ArrayList;

public class ReadingsObd extends AbstractDeviceDataModel {
    /**
     * Filled only by fillValues, with boxed ints at fixed indices: 60 entries after each call, so
     * a subclass can overwrite slots with set.
     */
    protected ArrayList values = new ArrayList();

    private int actionMain;
    private int actionDetect;
    private int pidThree;
    private int coolantTemp;
    private int recordedErrorsState;
    private int pendingErrorsState;
    private int freezeFrameState;
    private int clearErrorsState;
    private int protocol;
    private int timingSensor;
    private int lambdaValue;

    private int oxygenSensor;

    private int shortFuelTrimB1;
    private int longFuelTrimB1;

    private int shortFuelTrimB2;
    private int longFuelTrimB2;

    private int engineRpm;
    private int vehicleSpeed;
    private int engineLoad;
    private int engineCoolantTemp;
    private int manifoldPressure;


    private int timingAdvance;
    private int intakeAirTemp;
    private int mafRate;
    private int throttlePosition;
    private int fuelSystem1Status;
    private int fuelSystem2Status;
    private int oxygenVoltageS1B1;
    private int oxygenVoltageS2B1;
    private int oxygenVoltageS1B2;
    private int oxygenVoltageS2B2;
    private int oxygenCurrentLambdaB1;
    private int oxygenCurrentB1;
    private int oxygenCurrentLambdaB2;
    private int oxygenCurrentB2;
    private int distanceWithMilOn;
    private int distanceSinceClear;
    private int connectDelay;
    private int auxReading;
    private int catalystTemp;
    private int controlModuleVoltage;
    private int absoluteLoad;


    /**
     * Needs at least 62 bytes: 4 flag bytes, 11 status bytes, 8 flag bytes and 39 sensor bytes. A
     * shorter array throws ArrayIndexOutOfBoundsException partway through, and the fields read
     * before that point stay updated. The local offset shadows the inherited field until setOffset
     * copies the final value, 62.
     */
    public ReadingsObd parse(byte[] data) {
        // 4 bytes of bit flags
        bitFlags.clear();
        int offset = 0;
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 8; j++) {
                // Each byte yields 8 entries, so bitFlags ends with 32 booleans; the clear above
                // keeps a reused object from accumulating entries across parses.
                bitFlags.add(DataUtils.isBit(data[offset], j));
            }
            offset++;
        }

        actionMain = DataUtils.toUnsigned(data[offset++]);
        actionDetect = DataUtils.toUnsigned(data[offset++]);
        pidThree = DataUtils.toUnsigned(data[offset++]);
        coolantTemp = DataUtils.toUnsigned(data[offset++]);
        recordedErrorsState = DataUtils.toUnsigned(data[offset++]);
        pendingErrorsState = DataUtils.toUnsigned(data[offset++]);
        freezeFrameState = DataUtils.toUnsigned(data[offset++]);
        clearErrorsState = DataUtils.toUnsigned(data[offset++]);
        protocol = DataUtils.toUnsigned(data[offset++]);
        timingSensor = DataUtils.toUnsigned(data[offset++]);
        lambdaValue = DataUtils.toUnsigned(data[offset++]);

        // 8 bytes of flag bits
        flagBits = new ArrayList();
        // A new list on every call, unlike bitFlags, so a list returned earlier by getFlagBitsCopy
        // keeps its old contents. This loop uses isBitSetMsb rather than isBit and ends with 64
        // entries.
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                flagBits.add(DataUtils.isBitSetMsb(data[offset], j));
            }
            offset++;
        }

        oxygenSensor = DataUtils.toUnsigned(data[offset++]);

        shortFuelTrimB1 = DataUtils.toUnsigned(data[offset++]);
        longFuelTrimB1 = DataUtils.toUnsigned(data[offset++]);

        shortFuelTrimB2 = DataUtils.toUnsigned(data[offset++]);
        longFuelTrimB2 = DataUtils.toUnsigned(data[offset++]);
        // Java evaluates arguments left to right, so the first argument is the byte at offset and
        // the second is the byte after it; offset advances by two.
        engineRpm = DataUtils.combineBytes(data[offset++], data[offset++]);
        vehicleSpeed = DataUtils.toUnsigned(data[offset++]);
        engineLoad = DataUtils.toUnsigned(data[offset++]);
        engineCoolantTemp = DataUtils.toUnsigned(data[offset++]);
        manifoldPressure = DataUtils.toUnsigned(data[offset++]);

        timingAdvance = DataUtils.toUnsigned(data[offset++]);
        intakeAirTemp = DataUtils.toUnsigned(data[offset++]);
        mafRate = DataUtils.combineBytes(data[offset++], data[offset++]);
        throttlePosition = DataUtils.toUnsigned(data[offset++]);
        fuelSystem1Status = DataUtils.toUnsigned(data[offset++]);
        fuelSystem2Status = DataUtils.toUnsigned(data[offset++]);
        oxygenVoltageS1B1 = DataUtils.toUnsigned(data[offset++]);
        oxygenVoltageS2B1 = DataUtils.toUnsigned(data[offset++]);
        oxygenVoltageS1B2 = DataUtils.toUnsigned(data[offset++]);
        oxygenVoltageS2B2 = DataUtils.toUnsigned(data[offset++]);
        oxygenCurrentLambdaB1 = DataUtils.combineBytes(data[offset++], data[offset++]);
        oxygenCurrentB1 = DataUtils.combineBytes(data[offset++], data[offset++]);
        oxygenCurrentLambdaB2 = DataUtils.combineBytes(data[offset++], data[offset++]);
        oxygenCurrentB2 = DataUtils.combineBytes(data[offset++], data[offset++]);
        distanceWithMilOn = DataUtils.combineBytes(data[offset++], data[offset++]);
        distanceSinceClear = DataUtils.toUnsigned(data[offset++]);
        connectDelay = DataUtils.combineBytes(data[offset++], data[offset++]);
        auxReading = DataUtils.toUnsigned(data[offset++]);
        catalystTemp = DataUtils.toUnsigned(data[offset++]);
        controlModuleVoltage = DataUtils.toUnsigned(data[offset++]);
        absoluteLoad = DataUtils.toUnsigned(data[offset++]);
        // Records the end position (62) in the inherited field so ReadingsObdVerD can continue
        // reading from it.
        setOffset(offset);
        return this;
    }

    public void setOffset(int ret) {
        offset = ret;
    }

    @Override
    public DeviceDataEvent createEvent() {
        // Passes this same instance rather than a snapshot, so a later parse on the object changes
        // what the event refers to.
        return new ObdReadingsEvent(this);
    }

    public ArrayList getValues() {
        return values;
    }

    /**
     * Rebuilds values as 60 entries at indices 0 to 59; for example, engineRpm lands at index 12,
     * distanceWithMilOn at 33 and oxygenCurrentB2 at 57. Clearing first keeps repeated calls from
     * growing the list. The zero slots 10, 34 to 37, 40, 41 and 51 are the ones ReadingsObdVerD
     * overwrites.
     */
    public void fillValues() {
        // fixed-position value table; unused slots stay 0
        values.clear();

        values.add(0);
        values.add(0);
        values.add(fuelSystem1Status);
        values.add(fuelSystem2Status);
        values.add(engineLoad);
        values.add(engineCoolantTemp);
        values.add(shortFuelTrimB1);
        values.add(longFuelTrimB1);
        values.add(shortFuelTrimB2);
        values.add(longFuelTrimB2);
        values.add(0);
        values.add(manifoldPressure);
        values.add(engineRpm);
        values.add(vehicleSpeed);
        values.add(timingAdvance);
        values.add(intakeAirTemp);
        values.add(mafRate);
        values.add(throttlePosition);
        values.add(0);
        values.add(0);
        values.add(oxygenVoltageS1B1);
        values.add(oxygenVoltageS2B1);
        values.add(0);
        values.add(0);
        values.add(oxygenVoltageS1B2);
        values.add(oxygenVoltageS2B2);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(distanceWithMilOn);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(oxygenCurrentLambdaB1);
        values.add(oxygenCurrentB1);
        values.add(0);
        values.add(0);
        values.add(oxygenCurrentLambdaB2);
        values.add(oxygenCurrentB2);
        values.add(0);
        values.add(0);
    }

    public int getActionMain() {
        return actionMain;
    }

    public int getActionDetect() {
        return actionDetect;
    }

    public int getRecordedErrorsState() {
        return recordedErrorsState;
    }

    public int getPendingErrorsState() {
        return pendingErrorsState;
    }

    public int getFreezeFrameState() {
        return freezeFrameState;
    }

    public int getClearErrorsState() {
        return clearErrorsState;
    }

    /**
     * Holds the 32 booleans from the first four payload bytes; stays empty until parse runs.
     */
    private ArrayList bitFlags = new ArrayList();

    public ArrayList getBitFlags() {
        return bitFlags;
    }

    /**
     * Null until the first parse; after that it holds 64 entries, or 96 once ReadingsObdVerD
     * appends its four extra bytes.
     */
    protected ArrayList flagBits;

    /**
     * Returns the live list, not a copy, after overwriting positions 1, 36, 40, 52 and 56 with the
     * values at 2, 35, 39, 51 and 55. No source position is also a target, so repeated calls give
     * the same result.
     */
    public ArrayList getFlagBitsCopy() {
        if (flagBits == null) {
            return null;
        }

        // copy selected flag bits onto their neighbouring positions
        flagBits.set(1, flagBits.get(2));
        flagBits.set(36, flagBits.get(35));
        flagBits.set(40, flagBits.get(39));
        flagBits.set(52, flagBits.get(51));
        flagBits.set(56, flagBits.get(55));

        return flagBits;
    }

    public int getOxygenSensor() {
        return oxygenSensor;
    }

    public int getOffset() {
        return offset;
    }

    public int getConnectDelay() {
        return connectDelay;
    }

    public int getProtocol() {
        return protocol;
    }

    public boolean isErrorState() {

        // Unknown and idle count as errors, along with every code in the disconnected range
        // checked below; any other code returns false.
        if (actionMain == OBDActionMain.actionMain_OBD_UNKNOWN.getCode()
                || actionMain == OBDActionMain.actionMain_OBD_IDLE.getCode()) {
            return true;
        }

        if (DataUtils.isInRange(actionMain,
                OBDActionMain.actionMain_OBD_DisconnectedAfterRequest.getCode(),
                OBDActionMain.actionMain_OBD_DisconnectedAfter_ERROR.getCode())) {
            return true;
        }
        return false;
    }

    public boolean isDetecting() {
        // Only the protocol-detection main state counts. Within it, actionDetect must fall in the
        // range from Waiting to CAN_WaitingForTestResponse, as tested by DataUtils.isInRange.
        if (actionMain == OBDActionMain.actionMain_OBD_DetectProtocol.getCode()) {
            return DataUtils.isInRange(actionDetect,
                    OBDActionDetect.actionDetect_OBD_Waiting.getCode(),
                    OBDActionDetect.actionDetect_OBD_CAN_WaitingForTestResponse.getCode());
        }
        return false;
    }

    public boolean isConnected() {
        // Only the two connected states count; connecting and delayed-connect states are reported
        // by isConnecting instead.
        return actionMain == OBDActionMain.actionMain_OBD_ConnectedAfterRequest.getCode()
                || actionMain == OBDActionMain.actionMain_OBD_ConnectedAfterTimeout.getCode()
                ;
    }

    public boolean isConnecting() {
        // Maps the raw code back to its enum constant so the three connecting-type states can
        // share one case group.
        switch (OBDActionMain.fromCode(actionMain)) {
            case actionMain_OBD_ConnectingAfterRequest:
            case actionMain_OBD_ConnectingAfterTimeout:
            case actionMain_OBD_DelayConnect:
                return true;
            default:
                return false;
        }
    }

    /**
     * Event type created by createEvent; carries the ReadingsObd it was built from.
     */
    public static class ObdReadingsEvent extends DeviceDataEvent {
        public ObdReadingsEvent(ReadingsObd object) {
            super(object);
        }
    }
}
