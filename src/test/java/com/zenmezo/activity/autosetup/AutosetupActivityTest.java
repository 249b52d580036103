package com.zenmezo.activity.autosetup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmezo.AppHost;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionStateHolder;
import com.zenmezo.StandInLink;
import com.zenmezo.activity.StartActivitiy;
import com.zenmezo.activity.mainboard.MainBoardActivity;
import com.zenmezo.basic.R;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.module.G4.VersionManager;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    private final ControllerStandIn controller = new ControllerStandIn();
    private final AppHost host = new AppHost();
    private StandInLink link;

    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                                  "0123456789abcdef");
        // REG injectors (code 2) and the option the start command carries as its inverted flag
        Configuration configuration = new Configuration(new VersionManager());
        configuration.deserialize(controller.getSection(ControllerStandIn.CONFIGURATION));
        configuration.getGasInjectors().setInt(2);
        configuration.getMazdaOption2().setBoolean(true);
        controller.setSection(ControllerStandIn.CONFIGURATION, configuration.serialize());
        StandInLink.pairController("00:11:22:33:44:55");
        link = StandInLink.attach(controller);
    }

    @After
    public void tearDown() {
        host.shutdown();
        link.detach();
    }

    /** Connects from the main board and opens the screen from its Autosetup tile. */
    private AutosetupActivity openAutosetup() {
        host.launch(StartActivitiy.class);
        host.runUntil(() -> host.activity(MainBoardActivity.class) != null, 5000);
        MainBoardActivity board = host.activity(MainBoardActivity.class);
        host.runUntil(() -> board.findViewById(R.id.pairBTDeviceBTN) != null, 5000);
        board.findViewById(R.id.pairBTDeviceBTN).performClick();
        host.runUntil(() -> deviceList(board) != null && deviceList(board).getCount() > 0, 5000);
        deviceList(board).performItemClick(null, 0, deviceList(board).getItemIdAtPosition(0));
        host.runUntil(() -> DeviceConnectionStateHolder.getInstance().produceAnswer().getState()
                == DeviceConnectionState.CONNECTED, 20000);
        assertEquals(DeviceConnectionState.CONNECTED, DeviceConnectionStateHolder.getInstance().produceAnswer().getState());
        board.findViewById(R.id.autosetupTile).performClick();
        host.runUntil(() -> host.activity(AutosetupActivity.class) != null, 5000);
        return host.activity(AutosetupActivity.class);
    }

    private static ListView deviceList(MainBoardActivity board) {
        DialogFragment dialog = (DialogFragment) board.getSupportFragmentManager().findFragmentByTag("BTDevicesListDialogFragment");
        return dialog == null || dialog.getDialog() == null ? null : (ListView) dialog.getDialog().findViewById(R.id.listView);
    }

    private void setReading(int offset, int value) {
        byte[] readings = controller.getSection(ControllerStandIn.READINGS);
        readings[offset] = (byte) value;
        controller.setSection(ControllerStandIn.READINGS, readings);
    }

    private boolean waitFor(BooleanSupplier condition) {
        return host.runUntil(condition, 10000);
    }

    private static View dialogView(AutosetupActivity activity, int id) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("autosetupDialog");
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().findViewById(id);
    }

    private static boolean dialogShows(AutosetupActivity activity, String text) {
        View message = dialogView(activity, R.id.msgTV);
        return message != null && ((TextView) message).getText().toString().contains(text);
    }

    private List<byte[]> actions() {
        return controller.getReceived(ControllerStandIn.ACTION);
    }

    @Test
    public void startSendsTheParametersComputedFromTheConfiguration() {
        AutosetupActivity activity = openAutosetup();

        activity.findViewById(R.id.buttonStartAutosetup).performClick();

        assertTrue(waitFor(() -> !actions().isEmpty()));
        // autosetup with autocalibration; REG speed 0.9 and threshold 2.5, each times 187 and
        // truncated (168, 467); the inverted flag from the configuration's option
        assertArrayEquals(new byte[] {0x21, 0, (byte) 168, 2, 0x01, (byte) 0xD3}, actions().get(0));
        assertTrue(dialogView(activity, R.id.msgTV) != null);
    }

    @Test
    public void dialogFollowsTheStatesAndFinishLeadsToVerification() {
        AutosetupActivity activity = openAutosetup();
        activity.findViewById(R.id.buttonStartAutosetup).performClick();
        assertTrue(waitFor(() -> !actions().isEmpty()));

        setReading(AUTOSETUP_STATE, 1);
        setReading(WORK_TYPE, WT_AUTOSETUP_WITH_AUTOCALIBRATION);
        assertTrue(waitFor(() -> dialogShows(activity, "Counting the injectors")));
        // a new state under the same work type
        setReading(AUTOSETUP_STATE, 3);
        assertTrue(waitFor(() -> dialogShows(activity, "Checking the RPM signal")));
        setReading(CALIBRATION_STATE, 4);
        setReading(AUTOSETUP_STATE, 7);
        assertTrue(waitFor(() -> dialogShows(activity, "Waiting for the conditions")));

        // the controller ends with status OK and calibration params that say verification is due:
        // RPM 1200 to 2500, group A bit 2, trailer 1
        controller.setSection(ControllerStandIn.CALIBRATION_PARAMS,
                              new byte[] {0x04, (byte) 0xB0, 0x09, (byte) 0xC4, 0, 2, 0, 0, 0, 0, 0, 0, 0, 1});
        int paramsReads = controller.getReceived(ControllerStandIn.CALIBRATION_PARAMS).size();
        setReading(AUTOSETUP_STATUS, 1);
        setReading(WORK_TYPE, WT_NORMAL);
        assertTrue(waitFor(() -> dialogShows(activity, "Autosetup finished")));
        // finishing reads back what the autosetup changed
        assertTrue(waitFor(() -> controller.getReceived(ControllerStandIn.CALIBRATION_PARAMS).size() > paramsReads));

        View verification = dialogView(activity, R.id.autosetup_dialog_button_verification);
        assertEquals(View.VISIBLE, verification.getVisibility());
        verification.performClick();
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("autosetupDialog") == null));
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(((TextView) activity.findViewById(R.id.msgTV)).getText().toString().contains("(1200-2500)"));
    }

    @Test
    public void cancelStopsTheAutosetupOnTheController() {
        controller.onCommand(ControllerStandIn.ACTION, (standIn, payload) -> {
            if (payload[0] == 0x04) {
                setReading(WORK_TYPE, WT_NORMAL);
            }
        });
        AutosetupActivity activity = openAutosetup();
        activity.findViewById(R.id.buttonStartAutosetup).performClick();
        setReading(AUTOSETUP_STATE, 1);
        setReading(WORK_TYPE, WT_AUTOSETUP_WITH_AUTOCALIBRATION);
        assertTrue(waitFor(() -> dialogShows(activity, "Counting the injectors")));

        dialogView(activity, R.id.autosetup_dialog_button).performClick();

        // autosetup stop, to petrol at once, gas emulator state
        assertTrue(waitFor(() -> actions().size() == 4));
        assertArrayEquals(new byte[] {0x04}, actions().get(1));
        assertArrayEquals(new byte[] {0x08}, actions().get(2));
        assertArrayEquals(new byte[] {0x17}, actions().get(3));
        assertTrue(waitFor(() -> "OK".equals(((TextView) dialogView(activity, R.id.autosetup_dialog_button)).getText().toString())));
    }

    @Test
    public void startWithNoOptionChosenOnlyShowsTheToast() {
        AutosetupActivity activity = openAutosetup();
        activity.findViewById(R.id.showOptions).performClick();
        ((CheckBox) activity.findViewById(R.id.checkBoxAutoConfig)).setChecked(false);
        ((CheckBox) activity.findViewById(R.id.checkBoxAutoCalib)).setChecked(false);

        activity.findViewById(R.id.buttonStartAutosetup).performClick();
        host.step();

        assertEquals("Choose autoconfiguration, autocalibration or both", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("autosetupDialog"));
        assertTrue(actions().isEmpty());
    }
}
