package com.zenmezo.module.G4.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenmezo.BTconnection.deviceData.Readings.ReadingsFactory;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TWorkType;
import com.zenmezo.module.G4.VersionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingsTest {

    @Test
    public void readingsFrameIsParsedIntoTheReadings() {
        // sections A to J of a version J controller: 111 + 4 + 4 + 1 + 5 + 6 + 20 + 10 bytes
        byte[] frame = new byte[161];
        frame[32] = 0x03;                           // RPM 0x0320 = 800
        frame[33] = 0x20;
        frame[50] = 0x04;                           // supply voltage 0x04D2 = 12.34 V
        frame[51] = (byte) 0xD2;
        frame[54] = 0x02;                           // panel outputs: LED R on
        frame[56] = 2;                              // work type: autosetup
        frame[111] = 0x01;                          // section B: inspection distance 0x012C = 300
        frame[112] = 0x2C;

        Readings readings = new Readings(new VersionManager());
        readings.deserialize(frame);

        assertEquals(800, readings.getRpm().getInt());
        assertEquals("12.3", readings.getSupplyVoltage().getText());
        assertTrue(readings.getPanelLedR().getBoolean());
        assertFalse(readings.getPanelLed1().getBoolean());
        assertEquals(300, readings.getLeftInspectionDistance().getInt());
        // the device data parser reads the same frame to the same work type
        assertEquals(TWorkType.WT_AUTOSETUP, TWorkType.fromCode(readings.getSystemWorkType().getInt()));
        assertEquals(TWorkType.WT_AUTOSETUP,
                ReadingsFactory.getInstance().createReadings(frame, 'J').getWorkType());
    }
}
