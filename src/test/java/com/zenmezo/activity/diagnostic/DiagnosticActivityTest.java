/*
 * Drives the diagnostic screen under Robolectric against a ControllerStandIn whose EEPROM errors,
 * freeze frames and readings are seeded in setUp before every test. Each test installs command
 * handlers that change the ControllerStandIn's sections the way the controller answers, opens the
 * screen through the main board's tile once the badge shows, then acts through list clicks, menu
 * items and dialogs. Results are read back from the list rows, the freeze frame dialogs and the
 * commands the ControllerStandIn recorded. Tabs and fragments are looked up by title and class, so
 * a test only sees the OBD page when AppHost.enableObd was called before opening.
 */
package com.zenmezo.activity.diagnostic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenmezo.AppHost;
import com.zenmezo.StateManager;
import com.zenmezo.activity.diagnostic.FreezeFrames.FreezeFrameDialogFragment;
import com.zenmezo.activity.diagnostic.FreezeFrames.ObdFreezeFrameDialogFragment;
import com.zenmezo.activity.diagnostic.actions.DiagnosticActionsActivity;
import com.zenmezo.activity.diagnostic.obdDiagnostic.ObdDiagnosticFragment;
import com.zenmezo.activity.diagnostic.standardDiagnostic.DiagnosticErrorsFragment;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ControllerStandIn;

/**
 * The diagnostic screen over the controller stand-in, opened from the main board's tile: the
 * controller's EEPROM errors and their freeze frames, clearing them, the OBD errors of a controller
 * with the OBD sub-module, and an action chosen for an error.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticActivityTest {

    // offsets in the readings frame of version J
    private static final int WORK_TIME_ON_PETROL = 61;
    /**
     * Both work time counters are four bytes, most significant first, in seconds.
     */
    private static final int WORK_TIME_ON_GAS = 65;
    /**
     * A nonzero count here is what makes the tile's badge visible in openDiagnostic.
     */
    private static final int EEPROM_ERROR_COUNT = 70;
    /**
     * Bit 5 of this byte is set by the clear handler to flag the errors as changed.
     */
    private static final int CHANGE_FLAGS = 82;

    private final ControllerStandIn controller = new ControllerStandIn();
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // The section is read, edited and written back whole, so bytes not set here keep the
        // ControllerStandIn's defaults.
        byte[] errors = controller.getSection(ControllerStandIn.EEPROM_ERRORS);
        // Index 0 lands at offset 4 with 1 | 1 << 1 | 2 << 3 = 19, and hour 10 in the next byte.
        setError(errors, 0, 1, 1, 2, 10);   // E001: switch to petrol, 2 times, at hour 10
        // Index 22 lands at offset 4 + 44 = 48 with 1 | 1 << 3 = 9.
        setError(errors, 22, 1, 0, 1, 3);   // E023: no action, once, at hour 3
        // Status 0 with count 4 gives 32 at offset 14; this record is expected to stay out of the
        // list, which shows two rows.
        setError(errors, 5, 0, 0, 4, 7);    // E006: counted before, but its status is empty
        // Bit 6 of byte 2 is the flag for E023; the screen then shows "now" on its row.
        errors[2] = 1 << 6;                 // E023 is present now
        controller.setSection(ControllerStandIn.EEPROM_ERRORS, errors);
        // the first freeze frame was taken for E023, at 800 RPM
        controller.setBytes(ControllerStandIn.FREEZE_FRAMES, 0, 23, 0x03, 0x20);
        // 36000 s on petrol and 18000 s on gas, 2 errors counted
        controller.setBytes(ControllerStandIn.READINGS, WORK_TIME_ON_PETROL, 0, 0, 0x8C, 0xA0);
        controller.setBytes(ControllerStandIn.READINGS, WORK_TIME_ON_GAS, 0, 0, 0x46, 0x50);
        controller.setBytes(ControllerStandIn.READINGS, EEPROM_ERROR_COUNT, 2);
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    /** One record of the EEPROM errors frame at version J. */
    private static void setError(byte[] errors, int index, int status, int action, int count, int hours) {
        // Records 0 to 31 take offsets 4 to 67, two bytes each; records from 32 start at 69, e.g.
        // index 33 gives 71.
        int offset = index < 32 ? 4 + 2 * index : 69 + 2 * (index - 32);
        // Status is bit 0, action bits 1 and 2, count from bit 3; a count over 31 would be cut by
        // the byte cast.
        errors[offset] = (byte) (status | action << 1 | count << 3);
        errors[offset + 1] = (byte) hours;
    }

    /** Connects from the main board and opens the diagnostic screen through its tile. */
    private DiagnosticActivity openDiagnostic() {
        host.start(controller);
        host.connect();
        // the tile's badge: the controller counts two errors
        assertTrue(host.waitFor(() -> host.board().findViewById(R.id.diagnosticTile).findViewById(R.id.specialInfo)
                .getVisibility() == View.VISIBLE));
        return host.openTile(R.id.diagnosticTile, DiagnosticActivity.class);
    }

    private static <T extends Fragment> T page(DiagnosticActivity diagnostic, Class<T> type) {
        // Returns the first fragment of the given type, or null while that page has not been
        // added.
        for (Fragment fragment : diagnostic.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static List<String> tabs(DiagnosticActivity diagnostic) {
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < diagnostic.getActionBar().getTabCount(); i++) {
            tabs.add(diagnostic.getActionBar().getTabAt(i).getText().toString());
        }
        return tabs;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void controllerErrorsAreListedWithTheirFreezeFrameAndCleared() {
        byte[] recorded = controller.getSection(ControllerStandIn.EEPROM_ERRORS);
        // the controller empties its errors on the clear action and flags them as changed
        controller.onCommand(ControllerStandIn.ACTION, (standIn, payload) -> {
            if (payload[0] == 0x0d) {
                // A 77-byte section holds offsets up to 76, the hours byte of record 35, so every
                // record becomes empty.
                standIn.setSection(ControllerStandIn.EEPROM_ERRORS, new byte[77]);
                byte[] readings = standIn.getSection(ControllerStandIn.READINGS);
                readings[EEPROM_ERROR_COUNT] = 0;
                readings[CHANGE_FLAGS] |= 1 << 5;
                standIn.setSection(ControllerStandIn.READINGS, readings);
            }
        });
        DiagnosticActivity diagnostic = openDiagnostic();
        // without the OBD feature only the controller's page is there
        assertEquals(Arrays.asList("Controller errors"), tabs(diagnostic));
        ListView list = page(diagnostic, DiagnosticErrorsFragment.class).getListView();
        // Two rows, not three: E006 with an empty status is left out.
        assertTrue(host.waitFor(() -> list.getChildCount() == 2));

        // 10 h on petrol and 5 h on gas: E001 came 5 h ago, E023 12 h ago and is present now
        View first = list.getChildAt(0);
        assertEquals("E001", text(first, R.id.TVerrorCode));
        assertEquals("No petrol injector signal, cylinder 1", text(first, R.id.TVErrorDescription));
        assertEquals("2", text(first, R.id.TVCount));
        assertEquals("Switch to petrol", text(first, R.id.TVAction));
        // Total work time is 10 + 5 = 15 h; E001 at hour 10 is 15 - 10 = 5 h ago, and E023 at hour
        // 3 is 12 h ago.
        assertEquals("5 h ", text(first, R.id.TVLastValue));
        assertEquals(View.INVISIBLE, first.findViewById(R.id.freezeFramceIndicator).getVisibility());
        View second = list.getChildAt(1);
        assertEquals("E023", text(second, R.id.TVerrorCode));
        assertEquals("Gas pressure too low", text(second, R.id.TVErrorDescription));
        assertEquals("12 h now", text(second, R.id.TVLastValue));
        assertEquals(View.VISIBLE, second.findViewById(R.id.freezeFramceIndicator).getVisibility());

        // Clicking E023, which has the first freeze frame, opens the dialog under the tag
        // "FreezeFrameDialog".
        list.performItemClick(second, 1, list.getItemIdAtPosition(1));
        assertTrue(host.waitFor(() -> diagnostic.getSupportFragmentManager().findFragmentByTag("FreezeFrameDialog") != null));
        View frame = ((android.support.v4.app.DialogFragment) diagnostic.getSupportFragmentManager()
                .findFragmentByTag("FreezeFrameDialog")).getDialog().findViewById(R.id.error_codeTV).getRootView();
        // The dialog fills its fields after showing, so the test waits for RPM text before reading
        // it.
        assertTrue(host.waitFor(() -> text(frame, R.id.rpmTV).length() > 0));
        assertEquals("E23", text(frame, R.id.error_codeTV));
        assertEquals("800 [RPM]", text(frame, R.id.rpmTV));
        ((android.support.v4.app.DialogFragment) diagnostic.getSupportFragmentManager()
                .findFragmentByTag("FreezeFrameDialog")).dismiss();
        host.step();
        // E001 has no freeze frame: its dialog goes away at once
        FreezeFrameDialogFragment.newInstance(1).show(diagnostic.getSupportFragmentManager(), "FreezeFrameDialog");
        diagnostic.getSupportFragmentManager().executePendingTransactions();
        host.step();
        assertNull(diagnostic.getSupportFragmentManager().findFragmentByTag("FreezeFrameDialog"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ListFragment errors = page(diagnostic, DiagnosticErrorsFragment.class);
        // The erase menu item sends action 0x0d; the handler above then empties the errors and
        // sets the change flag.
        shadowOf(diagnostic).clickMenuItem(R.id.action_erase_errors);

        assertTrue(host.waitFor(() -> errors.getListAdapter().getCount() == 0));
        assertArrayEquals(new byte[] {0x0d}, controller.getReceived(ControllerStandIn.ACTION).get(0));
        // The empty view and status text both confirm the list was reloaded from the emptied
        // section.
        assertTrue(text(errors.getView(), R.id.statusTV).contains("No errors registered"));
        assertEquals(View.VISIBLE, errors.getView().findViewById(android.R.id.empty).getVisibility());

        // errors are recorded again: the status no longer says there are none
        controller.setBytes(ControllerStandIn.READINGS, EEPROM_ERROR_COUNT, 2);
        // Restoring the original bytes and count brings both rows back and empties the status
        // text.
        controller.setSection(ControllerStandIn.EEPROM_ERRORS, recorded);
        assertTrue(host.waitFor(() -> errors.getListAdapter().getCount() == 2
                && text(errors.getView(), R.id.statusTV).isEmpty()));
    }

    @Test
    public void obdErrorsAreReadShownWithTheirFreezeFrameAndCleared() {
        AppHost.enableObd(controller);
        // the car holds P0301 and P0171, with P0420 pending, and a freeze frame for P0301
        byte[] tables = new byte[48];
        // Byte 0 is the count of stored codes, three, each two bytes from byte 1; pending codes
        // start at 17, frame data at 33.
        tables[0] = 3;
        tables[1] = 0x03;
        tables[2] = 0x01;
        tables[3] = 0x01;
        tables[4] = 0x71;
        tables[17] = 0x04;
        tables[18] = 0x20;
        tables[33] = 1;
        tables[34] = 0x03;
        tables[35] = 0x01;
        // The OBD formula A - 40 turns 130 into 90 degrees C.
        tables[39] = (byte) 130;            // coolant 90 degrees
        tables[44] = 35;                    // MAP 35 kPa
        // 0x2EE0 is 12000 quarters, 12000 / 4 = 3000 RPM.
        tables[45] = 0x2E;                  // 3000 RPM, in quarters
        tables[46] = (byte) 0xE0;
        controller.setSection(ControllerStandIn.OBD_ERRORS, tables);
        controller.setBytes(ControllerStandIn.OBD_READINGS, 0, 1 << 5);          // the car is connected
        controller.setBytes(ControllerStandIn.OBD_READINGS, 15, 0x08, 0x30);     // PIDs 5, 11 and 12 supported
        // read all errors: the reads finish fine; clear errors: the car's tables empty
        controller.onCommand(ControllerStandIn.OBD_ACTION, (standIn, payload) -> {
            byte[] readings = standIn.getSection(ControllerStandIn.OBD_READINGS);
            // Action 9 reads all errors and marks the reads done; action 5 clears the car's tables
            // and reports the clear.
            if (payload[0] == 9) {
                readings[1] = 1 << 4;
                readings[8] = readings[9] = readings[10] = 1;
            } else if (payload[0] == 5) {
                // A 34-byte section with zero counts leaves no codes, so the list empties.
                standIn.setSection(ControllerStandIn.OBD_ERRORS, new byte[34]);
                readings[1] = 0;
                readings[3] = 1;
                readings[11] = 1;
            }
            standIn.setSection(ControllerStandIn.OBD_READINGS, readings);
        });

        DiagnosticActivity diagnostic = openDiagnostic();
        assertEquals(Arrays.asList("Controller errors", "OBD errors"), tabs(diagnostic));
        diagnostic.getActionBar().setSelectedNavigationItem(1);
        ObdDiagnosticFragment obd = page(diagnostic, ObdDiagnosticFragment.class);
        ListView list = obd.getListView();
        // Three rows: two stored codes and one pending.
        assertTrue(host.waitFor(() -> list.getCount() == 3));

        // the rows as the list draws them when scrolled to
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(Arrays.asList("P0301", "Cylinder 1 misfire detected", "Recorded"),
                     Arrays.asList(text(first, R.id.TVerrorCode), text(first, R.id.TVErrorDescription),
                                   text(first, R.id.TVstate)));
        assertEquals(View.VISIBLE, first.findViewById(R.id.freezeFrameIndicator).getVisibility());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("P0171", text(second, R.id.TVerrorCode));
        // Only P0301 matches the frame's code, so P0171 has no indicator.
        assertEquals(View.GONE, second.findViewById(R.id.freezeFrameIndicator).getVisibility());
        View third = list.getAdapter().getView(2, null, list);
        assertEquals(Arrays.asList("P0420", "Pending"), Arrays.asList(text(third, R.id.TVerrorCode), text(third, R.id.TVstate)));

        list.performItemClick(first, 0, list.getItemIdAtPosition(0));
        assertTrue(host.waitFor(() -> diagnostic.getSupportFragmentManager().findFragmentByTag("ObdFreezeFrameDialog") != null));
        View frame = ((android.support.v4.app.DialogFragment) diagnostic.getSupportFragmentManager()
                .findFragmentByTag("ObdFreezeFrameDialog")).getDialog().findViewById(R.id.error_codeTV).getRootView();
        assertTrue(host.waitFor(() -> text(frame, R.id.error_codeTV).length() > 0));
        assertEquals("P0301", text(frame, R.id.error_codeTV));
        assertEquals("90 \u00B0C", text(frame, R.id.coolantTV));
        assertEquals("3000 RPM", text(frame, R.id.rpmTV));
        assertEquals("35 [kPa]", text(frame, R.id.mapTV));
        // Speed is not among the supported PIDs seeded above, so it shows "---".
        assertEquals("---", text(frame, R.id.speedTV));
        ((android.support.v4.app.DialogFragment) diagnostic.getSupportFragmentManager()
                .findFragmentByTag("ObdFreezeFrameDialog")).dismiss();
        host.step();
        // P0171 has no freeze frame: its dialog goes away at once
        ObdFreezeFrameDialogFragment.newInstance(0x0171).show(diagnostic.getSupportFragmentManager(), "ObdFreezeFrameDialog");
        diagnostic.getSupportFragmentManager().executePendingTransactions();
        host.step();
        assertNull(diagnostic.getSupportFragmentManager().findFragmentByTag("ObdFreezeFrameDialog"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(diagnostic).clickMenuItem(R.id.action_erase_errors);

        assertTrue(host.waitFor(() -> obd.getListAdapter().getCount() == 0));
        // Index 1 because another OBD action came first; the clear is the second one received.
        assertEquals(5, controller.getReceived(ControllerStandIn.OBD_ACTION).get(1)[0]);
        assertEquals("Errors cleared", text(obd.getView(), R.id.statusTV));

        // leaving the screen on the OBD page: the controller is read again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(diagnostic);
        int readings = controller.getReceived(ControllerStandIn.READINGS).size();
        assertTrue(host.waitFor(() -> controller.getReceived(ControllerStandIn.READINGS).size() > readings + 2));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(diagnostic);
        host.step();
        // After resuming, the StateManager is expected to stay disabled.
        assertFalse(StateManager.getInstance().isEnabled());
    }

    @Test
    public void actionChosenForAnErrorIsWrittenToTheController() {
        // the controller keeps the action bits of each record it is sent
        controller.onCommand(ControllerStandIn.CHANGE_EEPROM, (standIn, payload) -> {
            byte[] errors = standIn.getSection(ControllerStandIn.EEPROM_ERRORS);
            for (int i = 0; i < payload.length; i++) {
                int offset = i < 32 ? 4 + 2 * i : 69 + 2 * (i - 32);
                // Shift binds tighter than &, and & tighter than |: an action of 1 at E017 (offset
                // 36) sets bit 1 of that byte.
                errors[offset] = (byte) (errors[offset] & ~0x06 | (payload[i] & 0x03) << 1);
            }
            standIn.setSection(ControllerStandIn.EEPROM_ERRORS, errors);
        });
        DiagnosticActivity diagnostic = openDiagnostic();

        shadowOf(diagnostic).clickMenuItem(R.id.action_setup_actions);
        assertTrue(host.waitFor(() -> host.activity(DiagnosticActionsActivity.class) != null));
        ListView actions = (ListView) host.activity(DiagnosticActionsActivity.class).findViewById(android.R.id.list);
        // Row 2 must exist before it is read, so the wait needs more than two rows.
        assertTrue(host.waitFor(() -> actions.getChildCount() > 2));
        View row = actions.getChildAt(2);
        assertEquals("E017", text(row, R.id.TVerrorCode));
        assertEquals("No action", text(row, R.id.fakeSpinner));

        ((TwoLineSpinner) row.findViewById(R.id.action_spinner)).setSelection(1);

        assertTrue(host.waitFor(() -> !controller.getReceived(ControllerStandIn.CHANGE_EEPROM).isEmpty()));
        byte[] sent = controller.getReceived(ControllerStandIn.CHANGE_EEPROM).get(0);
        // One payload byte per record, indexes 0 to 35, the same records the 77-byte section
        // holds.
        assertEquals(36, sent.length);
        // Index 16 is E017, now action 1; the row then shows "Switch to petrol".
        assertEquals(1, sent[16]);
        // The handler keeps only the low two bits, so bit 4 of this byte is not stored in the
        // record.
        assertEquals(1 | 1 << 4, sent[0]);
        assertTrue(host.waitFor(() -> "Switch to petrol".equals(text(actions.getChildAt(2), R.id.fakeSpinner))));
    }
}
