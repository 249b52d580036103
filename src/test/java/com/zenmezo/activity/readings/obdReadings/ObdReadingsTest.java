/*
 * Tests for the OBD reading rows. Before each test the wrappers singleton is set up with null and
 * an adapter is built on its active wrappers; `row` finds a wrapper by PID. One test applies a
 * configuration frame with OSA on and checks which rows' checkboxes are locked. The other checks
 * what the checkbox shows when a widget is rebound between the normal and info-only modes.
 */
package com.zenmezo.activity.readings.obdReadings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObd;
import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObdFactory;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.ObdDataDisplayerWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The OBD rows of the readings screen: while OSA is on, the rows it needs cannot be switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class ObdReadingsTest {

    private ObdReadingsAdapter adapter;

    @Before
    public void setUp() {
        // init must run before getInstance, and it runs again before every test.
        ObdReadingsWrappers.init(null);
        adapter = new ObdReadingsAdapter(ObdReadingsWrappers.getInstance().getActive());
    }

    /**
     * Linear search over the adapter; an absent PID fails the test with a message naming it.
     */
    private ObdReadingsWrapper row(int pid) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getWrapper(i).getPid() == pid) {
                return adapter.getWrapper(i);
            }
        }
        throw new AssertionError("no row for PID " + pid);
    }

    @Test
    public void osaLocksOnlyTheRowsItNeeds() {
        // Bytes not set below stay zero; the factory's result is cast to the OBD configuration
        // type.
        byte[] frame = new byte[75];
        frame[0] = (byte) 0xFF;                         // PIDs 1 to 8 allowed
        frame[1] = (byte) 0xFF;                         // PIDs 9 to 16 allowed
        frame[9] = 0x02;                                // OSA on
        ConfigurationObd configuration = (ConfigurationObd) ConfigurationObdFactory.getInstance().createModel(frame);
        adapter.applyConfiguration(configuration);

        // A widget for each row, bound in normal mode.
        ObdDataDisplayerWidget trim = new ObdDataDisplayerWidget(RuntimeEnvironment.getApplication());
        trim.setWrapper(row(6));
        ObdDataDisplayerWidget rpm = new ObdDataDisplayerWidget(RuntimeEnvironment.getApplication());
        rpm.setWrapper(row(12));

        CheckBox trimAllowed = (CheckBox) trim.findViewById(R.id.allows);
        CheckBox rpmAllowed = (CheckBox) rpm.findViewById(R.id.allows);
        assertTrue(trimAllowed.isChecked());
        // The fuel trim row is checked but locked, while the RPM row stays editable.
        assertFalse(trimAllowed.isEnabled());
        assertTrue(rpmAllowed.isChecked());
        assertTrue(rpmAllowed.isEnabled());
    }

    @Test
    public void aRowTakesTheModeOfItsLastWrapper() {
        ObdDataDisplayerWidget widget = new ObdDataDisplayerWidget(RuntimeEnvironment.getApplication());
        CheckBox checkBox = (CheckBox) widget.findViewById(R.id.allows);
        ObdReadingsWrapper coolant = row(5);
        coolant.setVisible(true);
        // Visible and selected are set to differ, so the assertions can tell which flag the box
        // follows.
        coolant.setSelected(false);

        // info only, then normal: the box shows the allowed flag
        widget.setWrapperInfoOnly(row(6));
        widget.setWrapper(coolant);
        // Unchecked while visible is true, so the box followed selected and not the info-only
        // binding before it.
        assertFalse(checkBox.isChecked());

        // normal, then info only with the same wrapper: a click only hides it
        widget.setWrapperInfoOnly(coolant);
        checkBox.performClick();
        assertFalse(coolant.isVisible());
        // After the click, the box and the visible flag agree.
        assertEquals(checkBox.isChecked(), coolant.isVisible());
    }
}
