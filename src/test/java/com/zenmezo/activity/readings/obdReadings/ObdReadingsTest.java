package com.zenmezo.activity.readings.obdReadings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObd;
import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObdFactory;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObdFactory;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.ObdDataDisplayerWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The OBD rows of the readings screen: each row takes the value slot of its PID and shows it
 * through that PID's calculation; while OSA is on, the rows it needs cannot be switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class ObdReadingsTest {

    private ObdReadingsAdapter adapter;

    @Before
    public void setUp() {
        ObdReadingsWrappers.init(null);
        adapter = new ObdReadingsAdapter(ObdReadingsWrappers.getInstance().getActive());
    }

    private ObdReadingsWrapper row(int pid) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getWrapper(i).getPid() == pid) {
                return adapter.getWrapper(i);
            }
        }
        throw new AssertionError("no row for PID " + pid);
    }

    @Test
    public void eachRowShowsItsPidThroughItsCalculation() {
        // the base OBD readings frame: 4 flag bytes, 11 state bytes, 8 flag bytes, then the values
        byte[] frame = new byte[62];
        frame[24] = (byte) 144;                         // short term fuel trim, bank 1
        frame[28] = 0x2E;                               // engine RPM, a quarter of 0x2EE0
        frame[29] = (byte) 0xE0;
        frame[32] = (byte) 130;                         // coolant, 40 below the raw byte
        ReadingsObd readings = (ReadingsObd) ReadingsObdFactory.getInstance().createModel(frame);
        readings.fillValues();

        adapter.applyReadings(readings);

        assertEquals("12.50", row(6).getFormattedValue());
        assertEquals("3000", row(12).getFormattedValue());
        assertEquals("90", row(5).getFormattedValue());
    }

    @Test
    public void osaLocksOnlyTheRowsItNeeds() {
        byte[] frame = new byte[75];
        frame[0] = (byte) 0xFF;                         // PIDs 1 to 8 allowed
        frame[1] = (byte) 0xFF;                         // PIDs 9 to 16 allowed
        frame[9] = 0x02;                                // OSA on
        ConfigurationObd configuration = (ConfigurationObd) ConfigurationObdFactory.getInstance().createModel(frame);
        adapter.applyConfiguration(configuration);

        ObdDataDisplayerWidget trim = new ObdDataDisplayerWidget(RuntimeEnvironment.getApplication());
        trim.setWrapper(row(6));
        ObdDataDisplayerWidget rpm = new ObdDataDisplayerWidget(RuntimeEnvironment.getApplication());
        rpm.setWrapper(row(12));

        CheckBox trimAllowed = (CheckBox) trim.findViewById(R.id.allows);
        CheckBox rpmAllowed = (CheckBox) rpm.findViewById(R.id.allows);
        assertTrue(trimAllowed.isChecked());
        assertFalse(trimAllowed.isEnabled());
        assertTrue(rpmAllowed.isChecked());
        assertTrue(rpmAllowed.isEnabled());
    }
}
