/*
 * Tests for the G4 configuration and readings models. Most tests fill a frame with a byte pattern,
 * deserialize it, and read fields back or serialize again. The VersionManager passed to the model
 * sets which sections the frame holds. Short frames, an exact double round trip, enum code lookups
 * and readings field registration are also checked.
 */
package com.zenmezo.module.G4.Data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenmezo.module.G4.Data.extras.TGasLevelSensor;
import com.zenmezo.module.G4.Data.extras.TRpmSource;
import com.zenmezo.module.G4.Data.extras.gasInjectors.TGasInjectorTypeCodeG4;
import com.zenmezo.module.G4.VersionManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    /**
     * Each byte is i * 7 + 3, cut to a byte, so neighbouring fields hold different values; for
     * example i = 1 gives 10 and i = 40 gives 283, which becomes 27.
     */
    private static byte[] frame(int length) {
        byte[] frame = new byte[length];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (i * 7 + 3);
        }
        frame[0] = 2;                               // fuel type: CNG
        frame[15] = 0x01;                           // switching RPM: 0x0190 = 400
        frame[16] = (byte) 0x90;
        frame[38] = (byte) 200;                     // first panel LED threshold
        return frame;
    }

    @Test
    public void olderControllerSendsOnlyItsSections() {
        VersionManager versionManager = new VersionManager();
        Configuration configuration = new Configuration(versionManager);
        // Set before serialize measures the frame, so the length covers only the sections up to
        // version 'd'.
        versionManager.setMaxVersion('d');
        byte[] frame = frame(configuration.serialize().length);

        configuration.deserialize(frame);

        assertEquals(400, configuration.getSwitchingRpm().getInt());
        // A byte-for-byte round trip shows each field is read and written back at the same place.
        assertArrayEquals(frame, configuration.serialize());
    }

    @Test
    public void frameCutShortLeavesTheFieldsAfterTheCut() {
        Configuration configuration = new Configuration(new VersionManager());
        byte[] frame = frame(configuration.serialize().length);
        // A full frame first, so every field has a known value before the short one.
        configuration.deserialize(frame);
        byte[] changed = frame.clone();
        changed[15] = 0x02;                         // switching RPM 0x0290 = 656
        changed[38] = 51;                           // 1.00 V

        // Thirty bytes keep byte 15 but cut byte 38. So the RPM becomes 0x0290 = 656, while the
        // threshold keeps 200 from the first frame: 200 / 51 = 3.92 V.
        configuration.deserialize(Arrays.copyOf(changed, 30));

        assertEquals(656, configuration.getSwitchingRpm().getInt());
        assertEquals("3.92", configuration.getPanelLedThreshold0().getText());
    }

    @Test
    public void minimalPressureDelayReadsBackAsWritten() {
        Configuration configuration = new Configuration(new VersionManager());
        // Written through one model and read through a new one; the 0.0 tolerance means the value
        // must come back exact.
        configuration.getMinimalPressureDelay().setDouble(600.0);
        Configuration readBack = new Configuration(new VersionManager());

        readBack.deserialize(configuration.serialize());

        assertEquals(600.0, readBack.getMinimalPressureDelay().getDouble(), 0.0);
    }

    @Test
    public void unmappedCodeLeavesTheUnknownConstantsOwnCode() {
        // Unmapped code 99 is looked up first, so the checks below show code 0 is still reported
        // after such a lookup.
        TGasLevelSensor.fromCode(99);
        TGasInjectorTypeCodeG4.fromCode(99);
        TRpmSource.fromCode(99);

        assertEquals(0, TGasLevelSensor.fromCode(0).getCode());
        assertEquals(0, TGasInjectorTypeCodeG4.fromCode(0).getCode());
        assertEquals(0, TRpmSource.fromCode(0).getCode());
    }

    @Test
    public void readingsRegisterThePanelSwitchLedFlag() {
        Readings readings = new Readings(new VersionManager());

        // The panel RGB switch LED flag must be among the fields the readings model registers.
        assertTrue(readings.contains(readings.getPanelRgbSwitchLedActive()));
    }
}
