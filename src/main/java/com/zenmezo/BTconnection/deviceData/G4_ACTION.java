/*
 * Enumerates the action codes that can be requested from the device, each bound to a one-byte
 * integer code, and offers a reverse lookup from code to constant. The lookup map is filled once
 * in the static initializer from every constant. So fromCode works as soon as the enum class is
 * initialized, and it returns the same constant instances that getCode reads from.
 */
package com.zenmezo.BTconnection.deviceData;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum G4_ACTION {
    /**
     * Code 0 is a constant of its own, so fromCode(0) returns it rather than null.
     */
    doACT_UNKNOWN(0x00),

    doACT_APP_autoCalibration_START(0x01),
    doACT_APP_autoCalibration_STOP(0x02),
    doACT_APP_autoSetup_START(0x03),
    doACT_APP_autoSetup_STOP(0x04),
    doACT_APP_autoVerification_START(0x05),
    doACT_APP_autoVerification_STOP(0x06),

    doACT_APP_toGasWithConditions(0x07),
    doACT_APP_toPetrolImmediately(0x08),
    doACT_APP_toGasImmediately(0x09),
    doACT_APP_toPetrolSequentially(0x0a),

    doACT_APP_clearMapPetrol(0x0b),
    doACT_APP_clearMapGas(0x0c),
    doACT_APP_clearAllErrors(0x0d),
    doACT_APP_resetEepromFirmware(0x0e),
    doACT_APP_clearAllPetrolRpmMaps(0x0f),
    doACT_APP_clearAllGasRpmMaps(0x10),

    doACT_APP_mapAdaptation_START(0x11),
    doACT_APP_mapAdaptation_STOP(0x12),
    doACT_APP_clearMapAdaptationB1(0x13),
    doACT_APP_clearMapAdaptationB2(0x14),

    doACT_APP_gasInjectorsTest_START(0x15),
    doACT_APP_gasInjectorsTest_STOP(0x16),
    doACT_APP_setGasEmulatorState(0x17),
    doACT_APP_setGasValveState(0x18),

    doACT_APP_clearNumberOfEmergencyStarts(0x19),
    doACT_APP_clearNumberOfResets(0x1a),
    doACT_APP_clearRealHighestTempPCBerature(0x1b),
    doACT_APP_lockDevice(0x1c),
    doACT_APP_unLockDevice(0x1d),

    doACT_APP_recalculatePsysCorrs(0x1e),
    doACT_APP_readSoftwareMarkers(0x1f),
    doACT_APP_writeSoftwareMarkers(0x20),

    doACT_APP_autoSetupWithAutoCalibration_START(0x21),
    doACT_APP_setGasTransistorEmulatorState(0x22),
    doACT_APP_buzzerBeep(0x23),
    doACT_APP_setNextInspection(0x24),
    doACT_APP_clearOBDAdaptTableB1(0x25),
    doACT_APP_clearOBDAdaptTableB2(0x26),
    doACT_APP_GET_STATE(0x27),

    doACT_APP_TEST_MODE_INIT_1(0x28),
    doACT_APP_TEST_MODE_INIT_2(0x29),
    doACT_APP_TEST_MODE_INIT_3(0x2a),
    doACT_APP_TEST_MODE_REQUEST(0x2b),
    doACT_APP_TEST_MODE_EXIT(0x2c),
    doACT_APP_setGasRelayEmulatorState(0x2d),
    doACT_APP_getGasRelayEmulatorState(0x2e),

    doACT_APP_determineCamshaftRpmDivider(0x2f),

    doACT_APP_getRpmWithoutAverage(0x30),
    doACT_APP_enableGasLevelSensCalibrMode(0x31),
;

    private int code;

    private G4_ACTION(int code) {
        this.code = code;
    }

    /**
     * For a code with no constant, such as 0x32 or any negative value, HashMap.get finds nothing
     * and this returns null, so callers must check the result.
     */
    public static G4_ACTION fromCode(int i) {
        return byCode.get(i);
    }

    public int getCode() {
        return code;
    }

    /**
     * Enum constants are created before this field. Static initializers then run in textual order,
     * so the map exists by the time the static block below fills it.
     */
    private static final Map<Integer, G4_ACTION> byCode = new HashMap<>();

    static {
        // The codes run 0x00 to 0x31 without repeats, so no entry overwrites another. A repeated
        // code would leave only the later constant reachable through fromCode.
        for (G4_ACTION e : EnumSet.allOf(G4_ACTION.class)) {
            byCode.put(e.getCode(), e);
        }
    }
}
