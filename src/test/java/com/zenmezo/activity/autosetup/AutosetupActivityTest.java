package com.zenmezo.activity.autosetup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenmezo.AppHost;
import com.zenmezo.basic.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ControllerStandIn;

@RunWith(RobolectricTestRunner.class)
public class AutosetupActivityTest {

    // Offsets in the readings section A: work type, autocalibration state, autosetup state and
    // autosetup status.
    private static final int WORK_TYPE = 56;
    private static final int CALIBRATION_STATE = 75;
    private static final int AUTOSETUP_STATE = 79;
    private static final int AUTOSETUP_STATUS = 80;
    private static final int WT_NORMAL = 0;
    private static final int WT_AUTOSETUP_WITH_AUTOCALIBRATION = 4;
    // Offsets in the configuration: the gas injector type and the options byte of the start flag.
    private static final int GAS_INJECTORS = 1;
    private static final int MAZDA_OPTIONS = 91;

    /**
     * A new controller per test. Each test sets its bytes before openAutosetup, so the first reads
     * already see them.
     */
    private final ControllerStandIn controller = new ControllerStandIn();
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.shutdown();
    }

    /** Connects from the main board and opens the screen from its Autosetup tile. */
    private AutosetupActivity openAutosetup() {
        host.start(controller);
        host.connect();
        return host.openTile(R.id.autosetupTile, AutosetupActivity.class);
    }

    private static View dialogView(AutosetupActivity activity, int id) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("autosetupDialog");
        // Null until the dialog fragment is added and its dialog created, so the checks can be
        // polled from the start.
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().findViewById(id);
    }

    private static boolean dialogShows(AutosetupActivity activity, String text) {
        View message = dialogView(activity, R.id.msgTV);
        // Containment, not equality, because the message may carry more text.
        return message != null && ((TextView) message).getText().toString().contains(text);
    }

    private List<byte[]> actions() {
        return controller.getReceived(ControllerStandIn.ACTION);
    }

    @Test
    public void startSendsTheParametersAndTheDialogFollowsTheStatesToVerification() {
        // REG injectors (code 2) and the option the start command carries as its inverted flag
        controller.setBytes(ControllerStandIn.CONFIGURATION, GAS_INJECTORS, 2);
        // Bit 2 of the options byte (1 << 2 = 4).
        controller.setBytes(ControllerStandIn.CONFIGURATION, MAZDA_OPTIONS, 1 << 2);
        AutosetupActivity activity = openAutosetup();

        // with no option chosen the start only asks for one
        activity.findViewById(R.id.showOptions).performClick();
        ((CheckBox) activity.findViewById(R.id.checkBoxAutoConfig)).setChecked(false);
        ((CheckBox) activity.findViewById(R.id.checkBoxAutoCalib)).setChecked(false);
        activity.findViewById(R.id.buttonStartAutosetup).performClick();
        host.step();
        assertEquals("Choose autoconfiguration, autocalibration or both", ShadowToast.getTextOfLatestToast());
        // The refused start sent nothing, since the action checked below is the first one
        // received.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("autosetupDialog"));

        ((CheckBox) activity.findViewById(R.id.checkBoxAutoConfig)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.checkBoxAutoCalib)).setChecked(true);
        activity.findViewById(R.id.buttonStartAutosetup).performClick();
        // 0.9 × 187 = 168.3 is sent as 0, 168. 2.5 × 187 = 467.5, so 467 = 0x01D3 is sent as 0x01,
        // 0xD3, high byte first.
        assertTrue(host.waitFor(() -> !actions().isEmpty()));
        // autosetup with autocalibration; REG speed 0.9 and threshold 2.5, each times 187 and
        // truncated (168, 467); the inverted flag from the configuration's option; the first
        // action the controller received
        assertArrayEquals(new byte[] {0x21, 0, (byte) 168, 2, 0x01, (byte) 0xD3}, actions().get(0));

        // The state goes in before the work type, so no reading pairs the autosetup work type with
        // the old state.
        controller.setBytes(ControllerStandIn.READINGS, AUTOSETUP_STATE, 1);
        controller.setBytes(ControllerStandIn.READINGS, WORK_TYPE, WT_AUTOSETUP_WITH_AUTOCALIBRATION);
        assertTrue(host.waitFor(() -> dialogShows(activity, "Counting the injectors")));
        // a new state under the same work type
        controller.setBytes(ControllerStandIn.READINGS, AUTOSETUP_STATE, 3);
        assertTrue(host.waitFor(() -> dialogShows(activity, "Checking the RPM signal")));
        controller.setBytes(ControllerStandIn.READINGS, CALIBRATION_STATE, 4);
        controller.setBytes(ControllerStandIn.READINGS, AUTOSETUP_STATE, 7);
        assertTrue(host.waitFor(() -> dialogShows(activity, "Waiting for the conditions")));

        // the controller ends with status OK and calibration params that say verification is due:
        // RPM 1200 to 2500, group A bit 2, trailer 1
        controller.setSection(ControllerStandIn.CALIBRATION_PARAMS,
                              new byte[] {0x04, (byte) 0xB0, 0x09, (byte) 0xC4, 0, 2, 0, 0, 0, 0, 0, 0, 0, 1});
        // 0x04B0 = 1200 and 0x09C4 = 2500, high byte first. Reads are counted before the status
        // changes, so the later wait counts only reads made after finishing.
        int paramsReads = controller.getReceived(ControllerStandIn.CALIBRATION_PARAMS).size();
        controller.setBytes(ControllerStandIn.READINGS, AUTOSETUP_STATUS, 1);
        controller.setBytes(ControllerStandIn.READINGS, WORK_TYPE, WT_NORMAL);
        assertTrue(host.waitFor(() -> dialogShows(activity, "Autosetup finished")));
        // finishing reads back what the autosetup changed
        assertTrue(host.waitFor(() -> controller.getReceived(ControllerStandIn.CALIBRATION_PARAMS).size() > paramsReads));

        View verification = dialogView(activity, R.id.autosetup_dialog_button_verification);
        assertEquals(View.VISIBLE, verification.getVisibility());
        verification.performClick();
        assertTrue(host.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("autosetupDialog") == null));
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(((TextView) activity.findViewById(R.id.msgTV)).getText().toString().contains("(1200-2500)"));
    }

    @Test
    public void cancelStopsTheAutosetupOnTheController() {
        // Answers the stop (0x04) as the controller would, with the work type back to normal.
        controller.onCommand(ControllerStandIn.ACTION, (standIn, payload) -> {
            if (payload[0] == 0x04) {
                controller.setBytes(ControllerStandIn.READINGS, WORK_TYPE, WT_NORMAL);
            }
        });
        AutosetupActivity activity = openAutosetup();
        activity.findViewById(R.id.buttonStartAutosetup).performClick();
        controller.setBytes(ControllerStandIn.READINGS, AUTOSETUP_STATE, 1);
        controller.setBytes(ControllerStandIn.READINGS, WORK_TYPE, WT_AUTOSETUP_WITH_AUTOCALIBRATION);
        assertTrue(host.waitFor(() -> dialogShows(activity, "Counting the injectors")));

        dialogView(activity, R.id.autosetup_dialog_button).performClick();

        // autosetup stop, to petrol at once, gas emulator state
        assertTrue(host.waitFor(() -> actions().size() == 4));
        // Action 0 is the start.
        assertArrayEquals(new byte[] {0x04}, actions().get(1));
        assertArrayEquals(new byte[] {0x08}, actions().get(2));
        assertArrayEquals(new byte[] {0x17}, actions().get(3));
        assertTrue(host.waitFor(() -> "OK".equals(((TextView) dialogView(activity, R.id.autosetup_dialog_button)).getText().toString())));

        // OK closes the dialog, and its elapsed time timer ends with it
        dialogView(activity, R.id.autosetup_dialog_button).performClick();
        // java.util.Timer threads are named Timer-N by default. The check covers every thread in
        // the JVM.
        assertTrue(host.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Timer-"))));
    }
}
