/*
 * Checks that the factory picks the errors layout from the firmware letter of the Info held by
 * StateManager. With no Info it builds EepromErrors with 29 records, 'e' gives EepromErrorsVerE
 * with 32, and 'J' gives EepromErrorsVerG with 36. One frame, sized for the largest layout, serves
 * all three, and the third record is decoded to check its bit fields.
 */
package com.zenmezo.BTconnection.deviceData.EepromErrors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zenmezo.BTconnection.deviceData.Info.Info;
import com.zenmezo.BTconnection.deviceData.Info.InfoFactory;
import com.zenmezo.StateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EepromErrorsFactoryTest {

    /** 5 header bytes and 36 two-byte records: enough for the newest layout. */
    private final byte[] errorsFrame = new byte[5 + 36 * 2];

    @Before
    public void setUp() {
        // Resets the shared StateManager so that state left by another test cannot choose the
        // layout for the first createModel.
        StateManager.getInstance().reset();
        // the third record: flag 1, action 2, count 3 (bits 3-6), value 40
        errorsFrame[4 + 2 * 2] = (byte) (1 | 2 << 1 | 3 << 3);
        // The byte after the packed flags holds the value that getHours is expected to return.
        errorsFrame[4 + 2 * 2 + 1] = 40;
    }

    private void connectToFirmware(char letter) {
        byte[] infoFrame = new byte[64];
        infoFrame[3] = 'A';
        // Byte 25 carries the firmware letter; getVersion is later expected to return it.
        infoFrame[25] = (byte) letter;
        Info info = (Info) InfoFactory.getInstance().createModel(infoFrame);
        StateManager.getInstance().setInfo(info);
    }

    @Test
    public void firmwareLetterOfTheInfoPicksTheErrorsLayout() {
        EepromErrors errors = (EepromErrors) EepromErrorsFactory.getInstance().createModel(errorsFrame);
        assertSame(EepromErrors.class, errors.getClass());
        assertEquals(29, errors.getErrors().size());

        connectToFirmware('e');
        errors = (EepromErrors) EepromErrorsFactory.getInstance().createModel(errorsFrame);
        assertSame(EepromErrorsVerE.class, errors.getClass());
        assertEquals(32, errors.getErrors().size());

        connectToFirmware('J');
        errors = (EepromErrors) EepromErrorsFactory.getInstance().createModel(errorsFrame);
        assertSame(EepromErrorsVerG.class, errors.getClass());
        assertEquals(36, errors.getErrors().size());
        // Five matches the five header bytes the frame was sized with.
        assertEquals(5, errors.getBytes().size());
        assertEquals('J', errors.getVersion());

        EepromError third = (EepromError) errors.getErrors().get(2);
        // The packed byte is 1 | 4 | 24 = 29: bit 0 gives status 1, and bits 3 to 6 give count 3.
        assertEquals(1, third.getStatus().getValue().intValue());
        assertEquals(3, third.getCount().getValue().intValue());
        assertEquals(40, third.getHours().getValue().intValue());
    }
}
