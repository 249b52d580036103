package com.zenmezo.activity.readings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmezo.AppHost;
import com.zenmezo.activity.readings.obdReadings.ObdReadingsAdapter;
import com.zenmezo.activity.readings.obdReadings.ObdReadingsInfo;
import com.zenmezo.basic.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ControllerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ReadingsActivityTest {

    // Offsets in the readings section A: injection times of cylinder 1 (petrol, then gas 16 bytes
    // later), RPM and supply voltage, each two bytes, high byte first.
    private static final int PETROL_TIME_1 = 0;
    private static final int GAS_TIME_1 = 16;
    private static final int RPM = 32;
    private static final int SUPPLY_VOLTAGE = 50;
    // The pressure sensor input: its reading opens readings section J (two bytes, thousandths),
    // its sensor type is a byte of configuration section J.
    private static final int PRESSURE_INPUT = 151;
    private static final int CONFIG_PRESSURE_INPUT_TYPE = 148;
    // Offsets in the OBD readings: the flags (bit 5: the car is connected), the main action, the
    // protocol, the supported PIDs (from PID 1, highest bit first) and the value slots that the
    // app reads for coolant (PID 5), short term fuel trim (PID 6) and RPM (PID 12, two bytes).
    private static final int OBD_FLAGS = 0;
    private static final int OBD_ACTION_MAIN = 4;
    private static final int OBD_PROTOCOL = 12;
    private static final int OBD_SUPPORTED_PIDS = 15;
    private static final int OBD_FUEL_TRIM = 24;
    private static final int OBD_RPM = 28;
    private static final int OBD_COOLANT = 32;

    private final ControllerStandIn controller = new ControllerStandIn();
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.shutdown();
    }

    private ReadingsActivity connectAndOpenReadings() {
        host.start(controller);
        host.connect();
        return host.openTile(R.id.readingsTile, ReadingsActivity.class);
    }

    private static String shown(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void controllerReadingsAreShownAndFollowTheNextLoopCycle() {
        // 748 / 187 = 4.00 ms; the gas time 935 / 187 = 5.00 ms.
        controller.setBytes(ControllerStandIn.READINGS, PETROL_TIME_1, 0x02, 0xEC);     // 748 ticks of 1/187 ms
        controller.setBytes(ControllerStandIn.READINGS, GAS_TIME_1, 0x03, 0xA7);        // 935 ticks
        // 0x0BB8 = 3000.
        controller.setBytes(ControllerStandIn.READINGS, RPM, 0x0B, 0xB8);               // 3000
        // 0x0532 = 1330 hundredths of a volt.
        controller.setBytes(ControllerStandIn.READINGS, SUPPLY_VOLTAGE, 0x05, 0x32);    // 13.30 V

        ReadingsActivity readings = connectAndOpenReadings();
        assertTrue(host.waitFor(() -> shown(readings.findViewById(R.id.rpmTV)).equals("3000")));
        // The trailing zero is dropped: 13.30 shows as "13.3".
        assertEquals("13.3", shown(readings.findViewById(R.id.voltageTV)));
        // the controller's 4 cylinders: rows 1 to 4 of the table
        TableLayout table = (TableLayout) readings.findViewById(R.id.injectionTable);
        // Row 0 is the header, so cylinder 1 is row 1.
        TableRow cylinder1 = (TableRow) table.getChildAt(1);
        // Column 1 holds the petrol time, column 2 the gas time.
        assertEquals("4.00", shown(cylinder1.getChildAt(1)));
        assertEquals("5.00", shown(cylinder1.getChildAt(2)));
        assertEquals(View.VISIBLE, table.getChildAt(4).getVisibility());
        // Rows beyond the controller's cylinder count are hidden, not left empty.
        assertEquals(View.GONE, table.getChildAt(5).getVisibility());
        // the controller has no premium feature enabled: no OBD page while connected
        assertEquals(1, ((ViewPager) readings.findViewById(R.id.pager)).getAdapter().getCount());

        // 0x0C1C = 3100.
        controller.setBytes(ControllerStandIn.READINGS, RPM, 0x0C, 0x1C);               // 3100
        assertTrue(host.waitFor(() -> shown(readings.findViewById(R.id.rpmTV)).equals("3100")));
    }

    @Test
    public void pressureSensorInputShowsItsReading() {
        // With sensor type 1 the input is shown as a pressure reading.
        controller.setBytes(ControllerStandIn.CONFIGURATION, CONFIG_PRESSURE_INPUT_TYPE, 1);
        // 0x09C4 = 2500 thousandths, shown as 2.50.
        controller.setBytes(ControllerStandIn.READINGS, PRESSURE_INPUT, 0x09, 0xC4);    // 2500: 2.50

        ReadingsActivity readings = connectAndOpenReadings();
        assertTrue(host.waitFor(() -> shown(readings.findViewById(R.id.TvPressSensInputValue)).equals("2.50")));
    }

    @Test
    public void obdPageShowsTheObdModulesReadingsComputedAndFollowsThem() {
        // Without this the pager has only one page, as in the test above.
        AppHost.enableObd(controller);
        // the car is connected on CAN and supports PIDs 5, 6 and 12
        controller.setBytes(ControllerStandIn.OBD_READINGS, OBD_FLAGS, 1 << 5);
        controller.setBytes(ControllerStandIn.OBD_READINGS, OBD_ACTION_MAIN, 4);
        controller.setBytes(ControllerStandIn.OBD_READINGS, OBD_PROTOCOL, 6);
        // 0x0C = 00001100 marks PIDs 5 and 6; 0x10 = 00010000 in the byte for PIDs 9 to 16 marks
        // PID 12.
        controller.setBytes(ControllerStandIn.OBD_READINGS, OBD_SUPPORTED_PIDS, 0x0C, 0x10);
        // 130 - 40 = 90.
        controller.setBytes(ControllerStandIn.OBD_READINGS, OBD_COOLANT, 130);          // 40 below the raw byte
        // (144 - 128) / 1.28 = 12.50.
        controller.setBytes(ControllerStandIn.OBD_READINGS, OBD_FUEL_TRIM, 144);        // (144 - 128) / 1.28 %
        // 0x0C80 = 3200, and 3200 / 4 = 800.
        controller.setBytes(ControllerStandIn.OBD_READINGS, OBD_RPM, 0x0C, 0x80);       // a quarter of 3200

        ReadingsActivity readings = connectAndOpenReadings();
        ViewPager pager = (ViewPager) readings.findViewById(R.id.pager);
        assertEquals("OBD", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        ListView rows = (ListView) readings.findViewById(R.id.readingsObdList);
        List<String> shown = Arrays.asList("5=90", "6=12.50", "12=800");
        // The wait is not asserted so that a timeout is reported by the comparison below, with
        // both lists shown.
        host.waitFor(() -> values(rows).equals(shown));
        assertEquals(shown, values(rows));

        // the OBD sub-module reads its readings again with each loop cycle
        controller.setBytes(ControllerStandIn.OBD_READINGS, OBD_RPM, 0x0D, 0x48);       // a quarter of 3400
        // 0x0D48 = 3400, and 3400 / 4 = 850.
        assertTrue(host.waitFor(() -> values(rows).contains("12=850")));

        readings.findViewById(R.id.BtnObdTeacher).performClick();
        host.step();
        assertNotNull(host.activity(ObdReadingsInfo.class));
    }

    @Test
    public void rowsOfAClosedParamsDialogFollowNoLaterChoice() {
        AppHost.enableObd(controller);
        ReadingsActivity readings = connectAndOpenReadings();
        ((ViewPager) readings.findViewById(R.id.pager)).setCurrentItem(1);
        readings.findViewById(R.id.BtnChooseOBDparams).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's rows are only laid out after this step.
        host.step();
        // This checkbox is kept after the dialog closes, to check that the closed dialog's rows no
        // longer follow a choice.
        CheckBox first = (CheckBox) ((ListView) dialog.findViewById(R.id.OBDparamsList)).getChildAt(0).findViewById(R.id.allows);
        assertTrue(first.isChecked());

        dialog.findViewById(R.id.BtnSelectNone).performClick();
        host.step();
        assertFalse(first.isChecked());

        // the closed dialog's rows are gone: a later select all leaves them as they were
        dialog.findViewById(R.id.BtnCloseDialog).performClick();
        host.step();
        readings.findViewById(R.id.BtnChooseOBDparams).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnSelectAllParams).performClick();
        assertFalse(first.isChecked());
    }

    /** Each row shown, as its PID and the value it shows. */
    private static List<String> values(ListView rows) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only rows currently laid out as children are listed: the PID comes from the adapter,
            // the value from the row's view.
            int pid = ((ObdReadingsAdapter) rows.getAdapter()).getWrapper(i).getPid();
            values.add(pid + "=" + shown(rows.getChildAt(i).findViewById(R.id.dataView)));
        }
        return values;
    }
}
