package com.zenmezo.BTconnection.deviceData.ReadingsObd;

import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.BTconnection.OttoEvents.DeviceDataEvent;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;
import com.zenmezo.module.OBD.OBD_Flags_Bits.OBDActionDetect;
import com.zenmezo.module.OBD.OBD_Flags_Bits.OBDActionMain;

import java.util.ArrayList;

/**
 * Decoded snapshot of one OBD readings payload; the byte layout is fixed, so fields are read
 * strictly in order and any insertion shifts every later field.
 */
public class ReadingsObd extends AbstractDeviceDataModel {
    protected ArrayList values = new ArrayList();

    private int actionMain;
    private int actionDetect;
    private int pidThree;
    private int coolantTemp;
    private int fuelTrim;
    private int shortFuelTrim;
    private int longFuelTrim;
    private int egrTrim;
    private int intakeTemp2;
    private int timingSensor;
    private int lambdaValue;

    private int oxygenSensor;

    private int throttleAbs;
    private int pedalPosition;

    private int statusA;
    private int statusB;

    private int tempSensorV;
    private int mapAltitude;
    private int wideSensor;
    private int commandedEgr;
    private int evapPressure;


    private int throttlePosition;
    private int intakeAirTemp;
    private int mafRate;
    private int fuelLevel;
    private int vehicleSpeed;
    private int engineRpm;
    private int timingAdvance;
    private int oxygenVoltage;
    private int batteryVoltage;
    private int ambientTemp;
    private int fuelPressure;
    private int manifoldPressure;
    private int brakeSwitch;
    private int clutchSwitch;
    private int egrError;
    private int distanceSinceClear;
    private int runtime;
    private int auxReading;
    private int catalystTemp;
    private int controlModuleVoltage;
    private int absoluteLoad;


    /**
     * Reads 4 flag bytes, 11 single bytes, 8 flag bytes, then the value block; a payload shorter
     * than the layout throws ArrayIndexOutOfBoundsException partway, leaving earlier fields
     * already overwritten.
     */
    public ReadingsObd parse(byte[] data) {
        // 4 bytes of bit flags
        bitFlags.clear();
        int offset = 0;
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 8; j++) {
                // Bits are taken with isBit here but with isBitSetMsb for flagBits below, so the
                // two lists may differ in bit order within each byte.
                bitFlags.add(DataUtils.isBit(data[offset], j));
            }
            offset++;
        }

        actionMain = DataUtils.toUnsigned(data[offset++]);
        actionDetect = DataUtils.toUnsigned(data[offset++]);
        pidThree = DataUtils.toUnsigned(data[offset++]);
        coolantTemp = DataUtils.toUnsigned(data[offset++]);
        fuelTrim = DataUtils.toUnsigned(data[offset++]);
        shortFuelTrim = DataUtils.toUnsigned(data[offset++]);
        longFuelTrim = DataUtils.toUnsigned(data[offset++]);
        egrTrim = DataUtils.toUnsigned(data[offset++]);
        intakeTemp2 = DataUtils.toUnsigned(data[offset++]);
        timingSensor = DataUtils.toUnsigned(data[offset++]);
        lambdaValue = DataUtils.toUnsigned(data[offset++]);

        // 8 bytes of flag bits
        flagBits = new ArrayList();
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                flagBits.add(DataUtils.isBitSetMsb(data[offset], j));
            }
            offset++;
        }

        oxygenSensor = DataUtils.toUnsigned(data[offset++]);

        throttleAbs = DataUtils.toUnsigned(data[offset++]);
        pedalPosition = DataUtils.toUnsigned(data[offset++]);

        statusA = DataUtils.toUnsigned(data[offset++]);
        statusB = DataUtils.toUnsigned(data[offset++]);
        // Two-byte fields consume two bytes in argument order, so each combineBytes call advances
        // offset by 2.
        tempSensorV = DataUtils.combineBytes(data[offset++], data[offset++]);
        mapAltitude = DataUtils.toUnsigned(data[offset++]);
        wideSensor = DataUtils.toUnsigned(data[offset++]);
        commandedEgr = DataUtils.toUnsigned(data[offset++]);
        evapPressure = DataUtils.toUnsigned(data[offset++]);

        throttlePosition = DataUtils.toUnsigned(data[offset++]);
        intakeAirTemp = DataUtils.toUnsigned(data[offset++]);
        mafRate = DataUtils.combineBytes(data[offset++], data[offset++]);
        fuelLevel = DataUtils.toUnsigned(data[offset++]);
        vehicleSpeed = DataUtils.toUnsigned(data[offset++]);
        engineRpm = DataUtils.toUnsigned(data[offset++]);
        timingAdvance = DataUtils.toUnsigned(data[offset++]);
        oxygenVoltage = DataUtils.toUnsigned(data[offset++]);
        batteryVoltage = DataUtils.toUnsigned(data[offset++]);
        ambientTemp = DataUtils.toUnsigned(data[offset++]);
        fuelPressure = DataUtils.combineBytes(data[offset++], data[offset++]);
        manifoldPressure = DataUtils.combineBytes(data[offset++], data[offset++]);
        brakeSwitch = DataUtils.combineBytes(data[offset++], data[offset++]);
        clutchSwitch = DataUtils.combineBytes(data[offset++], data[offset++]);
        egrError = DataUtils.combineBytes(data[offset++], data[offset++]);
        distanceSinceClear = DataUtils.toUnsigned(data[offset++]);
        runtime = DataUtils.combineBytes(data[offset++], data[offset++]);
        auxReading = DataUtils.toUnsigned(data[offset++]);
        catalystTemp = DataUtils.toUnsigned(data[offset++]);
        controlModuleVoltage = DataUtils.toUnsigned(data[offset++]);
        absoluteLoad = DataUtils.toUnsigned(data[offset++]);
        // Stores the end position so a subclass can continue reading from exactly where this
        // layout stops.
        setOffset(offset);
        return this;
    }

    public void setOffset(int ret) {
        offset = ret;
    }

    @Override
    public DeviceDataEvent createEvent() {
        return new ObdReadingsEvent(this);
    }

    public ArrayList getValues() {
        return values;
    }

    /**
     * Rebuilds a 60-entry list whose index is the meaning of each slot; ReadingsObdVerD.fillValues
     * writes into indices 10, 34-37, 40, 41 and 51, so the count and order here must stay as is.
     */
    public void fillValues() {
        // fixed-position value table; unused slots stay 0
        values.clear();

        values.add(0);
        values.add(0);
        values.add(vehicleSpeed);
        values.add(engineRpm);
        values.add(wideSensor);
        values.add(commandedEgr);
        values.add(throttleAbs);
        values.add(pedalPosition);
        values.add(statusA);
        values.add(statusB);
        values.add(0);
        values.add(evapPressure);
        values.add(tempSensorV);
        values.add(mapAltitude);
        values.add(throttlePosition);
        values.add(intakeAirTemp);
        values.add(mafRate);
        values.add(fuelLevel);
        values.add(0);
        values.add(0);
        values.add(timingAdvance);
        values.add(oxygenVoltage);
        values.add(0);
        values.add(0);
        values.add(batteryVoltage);
        values.add(ambientTemp);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(0);
        values.add(egrError);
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
        values.add(fuelPressure);
        values.add(manifoldPressure);
        values.add(0);
        values.add(0);
        values.add(brakeSwitch);
        values.add(clutchSwitch);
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
        return fuelTrim;
    }

    public int getPendingErrorsState() {
        return shortFuelTrim;
    }

    public int getFreezeFrameState() {
        return longFuelTrim;
    }

    public int getClearErrorsState() {
        return egrTrim;
    }

    private ArrayList bitFlags = new ArrayList();

    public ArrayList getBitFlags() {
        return bitFlags;
    }

    protected ArrayList flagBits;

    /**
     * Despite the name this returns the live list and rewrites it in place; calling it more than
     * once gives the same result since each target only takes its neighbour's value. Returns null
     * before the first parse.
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

    public int getRuntime() {
        return runtime;
    }

    public int getIntakeTemp2() {
        return intakeTemp2;
    }

    /**
     * True when actionMain is UNKNOWN or IDLE, or lies anywhere in the inclusive-by-isInRange span
     * from DisconnectedAfterRequest to DisconnectedAfter_ERROR, so reordering those codes changes
     * the result.
     */
    public boolean isErrorState() {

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

    /**
     * Detection counts only while actionMain is DetectProtocol and actionDetect is within the
     * Waiting to CAN_WaitingForTestResponse code span.
     */
    public boolean isDetecting() {
        if (actionMain == OBDActionMain.actionMain_OBD_DetectProtocol.getCode()) {
            return DataUtils.isInRange(actionDetect,
                    OBDActionDetect.actionDetect_OBD_Waiting.getCode(),
                    OBDActionDetect.actionDetect_OBD_CAN_WaitingForTestResponse.getCode());
        }
        return false;
    }

    public boolean isConnected() {
        return actionMain == OBDActionMain.actionMain_OBD_ConnectedAfterRequest.getCode()
                || actionMain == OBDActionMain.actionMain_OBD_ConnectedAfterTimeout.getCode()
                ;
    }

    /**
     * Relies on fromCode mapping actionMain to an enum constant; whatever fromCode returns for an
     * unknown code decides the default path.
     */
    public boolean isConnecting() {
        switch (OBDActionMain.fromCode(actionMain)) {
            case actionMain_OBD_ConnectingAfterRequest:
            case actionMain_OBD_ConnectingAfterTimeout:
            case actionMain_OBD_DelayConnect:
                return true;
            default:
                return false;
        }
    }

    public static class ObdReadingsEvent extends DeviceDataEvent {
        public ObdReadingsEvent(ReadingsObd object) {
            super(object);
        }
    }
}
