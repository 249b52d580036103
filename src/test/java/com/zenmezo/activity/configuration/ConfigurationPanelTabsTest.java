package com.zenmezo.activity.configuration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmezo.AppHost;
import com.zenmezo.BTconnection.BTSingleCommandObd;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionStateHolder;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObdFactory;
import com.zenmezo.ColorPicker.ColorPicker;
import com.zenmezo.StandInLink;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ObdReadingsChanged;
import com.zenmezo.UiState;
import com.zenmezo.activity.StartActivitiy;
import com.zenmezo.activity.mainboard.MainBoardActivity;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.module.G4.VersionManager;
import com.zenmezo.widgets.IndexedRadioGroup;
import com.zenmezo.widgets.LEDView;
import com.zenmezo.widgets.LedDG5;
import com.zenmezo.widgets.LevelSeeker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ControllerStandIn;

/**
 * The driver panel, RGB options and OBD connection tabs of the configuration screen, opened from
 * the main board's tile, connected to the controller stand-in or not.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationPanelTabsTest {

    // Configuration section A: the brightness (panel dark ATD value), after the four LED thresholds
    // at 38 to 41.
    private static final int BRIGHTNESS = 42;
    // Panel section: the LED colours, three bytes each (state, R, G1 to G4), then the colour
    // schema, buzzer frequency, malfunction colours, level display schema and option bits.
    private static final int G1_COLOR = 6;
    private static final int COLOR_SCHEMA = 18;
    private static final int BUZZER_FREQUENCY = 21;
    private static final int MALFUNCTION_SCHEMA = 22;
    private static final int DISPLAY_SCHEMA = 23;
    private static final int RGB_OPTIONS = 27;
    // OBD readings: the main and detect actions, and the protocol
    private static final int OBD_ACTION_MAIN = 4;
    private static final int OBD_ACTION_DETECT = 5;
    private static final int OBD_PROTOCOL = 12;

    private final ControllerStandIn controller = new ControllerStandIn();
    private final AppHost host = new AppHost();
    private StandInLink link;

    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                                  "0123456789abcdef");
        StandInLink.pairController("00:11:22:33:44:55");
        link = StandInLink.attach(controller);
        // values the panel's lists offer: the red to green colours, 2800 Hz (in steps of 25 Hz),
        // the second malfunction colours, the bar display
        setPanelByte(COLOR_SCHEMA, 6);
        setPanelByte(BUZZER_FREQUENCY, 2800 / 25);
        setPanelByte(MALFUNCTION_SCHEMA, 2);
        setPanelByte(DISPLAY_SCHEMA, 1);
    }

    @After
    public void tearDown() {
        host.shutdown();
        link.detach();
    }

    /**
     * The controller's panel type and low gas level indication, with a KME PW gas level sensor, the
     * first LED threshold at 51 and the brightness at 100.
     */
    private void configure(int panelType, int indication) {
        Configuration configuration = new Configuration(new VersionManager());
        configuration.deserialize(controller.getSection(ControllerStandIn.CONFIGURATION));
        configuration.getDriverPanelType().setInt(panelType);
        configuration.getPanelLowGasLevelIndicMethod().setInt(indication);
        configuration.getGasLevelSensor().setInt(2);
        configuration.getPanelLedThreshold0().setInt(51);
        configuration.getPanelDarkAtdValue().setInt(100);
        controller.setSection(ControllerStandIn.CONFIGURATION, configuration.serialize());
    }

    private void setPanelByte(int offset, int value) {
        byte[] panel = controller.getSection(ControllerStandIn.PANEL);
        panel[offset] = (byte) value;
        controller.setSection(ControllerStandIn.PANEL, panel);
    }

    /** Opens the configuration through the main board's tile, connected to the stand-in or not. */
    private ConfigurationActivity openConfiguration(boolean connect) {
        host.launch(StartActivitiy.class);
        host.runUntil(() -> host.activity(MainBoardActivity.class) != null, 5000);
        MainBoardActivity board = host.activity(MainBoardActivity.class);
        host.runUntil(() -> board.findViewById(R.id.pairBTDeviceBTN) != null, 5000);
        if (connect) {
            board.findViewById(R.id.pairBTDeviceBTN).performClick();
            host.runUntil(() -> board.getSupportFragmentManager().findFragmentByTag("BTDevicesListDialogFragment") != null, 5000);
            ListView devices = (ListView) ((DialogFragment) board.getSupportFragmentManager()
                    .findFragmentByTag("BTDevicesListDialogFragment")).getDialog().findViewById(R.id.listView);
            devices.performItemClick(null, 0, devices.getItemIdAtPosition(0));
            host.runUntil(() -> DeviceConnectionStateHolder.getInstance().produceAnswer().getState()
                    == DeviceConnectionState.CONNECTED, 20000);
        }
        board.findViewById(R.id.confiTile).performClick();
        host.runUntil(() -> host.activity(ConfigurationActivity.class) != null, 5000);
        ConfigurationActivity activity = host.activity(ConfigurationActivity.class);
        host.runUntil(() -> activity.findViewById(R.id.ledLevelsSwitcher) != null
                && page(activity, R.id.ledLevelsSwitcher) != null && page(activity, R.id.extraConfigSwitcher) != null, 5000);
        return activity;
    }

    /** The page a flipper shows: its one visible child. */
    private static View page(ConfigurationActivity activity, int flipper) {
        ViewGroup pages = (ViewGroup) activity.findViewById(flipper);
        View shown = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertNull(shown);
                shown = pages.getChildAt(i);
            }
        }
        return shown;
    }

    private static int progress(View page, int levelSeeker) {
        return ((LevelSeeker) page.findViewById(levelSeeker)).getSeekBar().getProgress();
    }

    /** Offsets at which the section differs from what it was, each with its new value. */
    private static List<String> changes(byte[] before, byte[] after) {
        List<String> changes = new ArrayList<>();
        for (int i = 0; i < after.length; i++) {
            if (before[i] != after[i]) {
                changes.add(i + "=" + (after[i] & 0xFF));
            }
        }
        return changes;
    }

    private static List<SeekBar> seekBars(View view, List<SeekBar> bars) {
        if (view instanceof SeekBar) {
            bars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                seekBars(((ViewGroup) view).getChildAt(i), bars);
            }
        }
        return bars;
    }

    @Test
    public void driverPanelShowsTheControllerValuesAndWritesBrightnessAndLedColour() {
        configure(4, 0);
        setPanelByte(COLOR_SCHEMA, 1);
        ConfigurationActivity activity = openConfiguration(true);
        byte[] configuration = controller.getSection(ControllerStandIn.CONFIGURATION);
        byte[] panel = controller.getSection(ControllerStandIn.PANEL);

        // the RGB panel, with the controller's LED threshold and brightness
        View levels = page(activity, R.id.ledLevelsSwitcher);
        View brightness = page(activity, R.id.extraConfigSwitcher);
        assertEquals("DG7 RGB", ((Spinner) activity.findViewById(R.id.spinnerPanelType)).getSelectedItem());
        assertEquals(51 - 1, progress(levels, R.id.ledLevelSeeker0));
        assertEquals(100 - 1, progress(brightness, R.id.brighntessLevelSeeker));

        // one step brighter, written once the buttons rest
        brightness.findViewById(R.id.BtnIncBright).performClick();
        assertTrue(host.runUntil(() -> !changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)).isEmpty(), 10000));
        assertEquals(Arrays.asList(BRIGHTNESS + "=101"), changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)));

        // the first level LED's colour, mixed in the picker: three bytes, red, green and blue
        levels.findViewById(R.id.Led1).performClick();
        AlertDialog select = (AlertDialog) ShadowDialog.getLatestDialog();
        select.findViewById(R.id.BtnCustomColor).performClick();
        ColorPicker picker = (ColorPicker) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = seekBars(picker.getWindow().getDecorView(), new ArrayList<SeekBar>());
        int[] mixed = {200, 100, 50};
        for (int i = 0; i < mixed.length; i++) {
            bars.get(i).setProgress(mixed[i]);
            picker.onProgressChanged(bars.get(i), mixed[i], true);
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        select.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<String> written = Arrays.asList(G1_COLOR + "=200", (G1_COLOR + 1) + "=100", (G1_COLOR + 2) + "=50");
        assertTrue(host.runUntil(() -> changes(panel, controller.getSection(ControllerStandIn.PANEL)).equals(written), 10000));
        assertEquals(Arrays.asList(BRIGHTNESS + "=101"), changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)));

        // the buzzer test, and the LED levels taken from the gas level now: controller actions
        brightness.findViewById(R.id.buzzTestButton).performClick();
        levels.findViewById(R.id.autoLedLevelBTN).performClick();
        assertTrue(host.runUntil(() -> controller.getReceived(ControllerStandIn.ACTION).size() == 2, 10000));
        assertArrayEquals(new byte[] {0x23}, controller.getReceived(ControllerStandIn.ACTION).get(0));
        assertArrayEquals(new byte[] {0x31}, controller.getReceived(ControllerStandIn.ACTION).get(1));
        host.runUntil(() -> "LED levels set".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("LED levels set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void panelTypeDecidesTheLevelAndBrightnessPages() {
        ConfigurationActivity activity = openConfiguration(false);
        Configuration configuration = UiState.getInstance().getConfiguration();

        // a DG4 with four-state level indication: plain LEDs, Led4 included, no RGB controls
        configuration.getDriverPanelType().setInt(1);
        configuration.getPanelLowGasLevelIndicMethod().setInt(2);
        host.runUntil(() -> page(activity, R.id.ledLevelsSwitcher).findViewById(R.id.Led4) != null, 2000);
        View levels = page(activity, R.id.ledLevelsSwitcher);
        assertFalse(levels.findViewById(R.id.Led4) instanceof LedDG5);
        assertTrue(levels.findViewById(R.id.Led4) instanceof LEDView);
        assertNull(page(activity, R.id.extraConfigSwitcher).findViewById(R.id.dimmingLevelSeeker));
        assertNull(page(activity, R.id.panelConfigSwitcher).findViewById(R.id.SpnRgbColorSchema));
        assertEquals(View.GONE, activity.findViewById(R.id.rgb_backlight_layout).getVisibility());

        // the RGB panel: square LEDs in coloured borders, dimming, colour schemas, the backlight
        configuration.getDriverPanelType().setInt(4);
        host.runUntil(() -> page(activity, R.id.ledLevelsSwitcher).findViewById(R.id.Led1Border) != null, 2000);
        assertTrue(page(activity, R.id.ledLevelsSwitcher).findViewById(R.id.Led1) instanceof LedDG5);
        assertNotNull(page(activity, R.id.ledLevelsSwitcher).findViewById(R.id.Led1Border));
        assertNotNull(page(activity, R.id.extraConfigSwitcher).findViewById(R.id.dimmingLevelSeeker));
        assertNotNull(page(activity, R.id.panelConfigSwitcher).findViewById(R.id.SpnRgbColorSchema));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rgb_backlight_layout).getVisibility());
    }

    @Test
    public void rgbOptionsShowThePanelOptionsAndWriteTheDisplaySchema() {
        configure(4, 0);
        setPanelByte(RGB_OPTIONS, 0x06);  // reserve LED always on, and in the first level's colour
        ConfigurationActivity activity = openConfiguration(true);
        host.runUntil(() -> activity.findViewById(R.id.rgbDisplaySchemaGroup) != null, 5000);
        byte[] panel = controller.getSection(ControllerStandIn.PANEL);

        IndexedRadioGroup schema = (IndexedRadioGroup) activity.findViewById(R.id.rgbDisplaySchemaGroup);
        CheckBox alwaysOn = (CheckBox) activity.findViewById(R.id.checkBox_led_r_always_on);
        CheckBox autoColor = (CheckBox) activity.findViewById(R.id.checkBox_led_r_auto_color);
        assertEquals(0, schema.getCheckedItemIndex());
        assertTrue(alwaysOn.isChecked() && alwaysOn.isEnabled());
        assertTrue(autoColor.isChecked() && autoColor.isEnabled());

        // the second display schema: written with the next loop cycle, and the options greyed out
        schema.getChildAt(1).performClick();
        assertTrue(host.runUntil(() -> !changes(panel, controller.getSection(ControllerStandIn.PANEL)).isEmpty(), 10000));
        assertEquals(Arrays.asList(DISPLAY_SCHEMA + "=2"), changes(panel, controller.getSection(ControllerStandIn.PANEL)));
        host.step();
        assertFalse(alwaysOn.isEnabled());
        assertFalse(autoColor.isEnabled());
    }

    @Test
    public void obdTabOfAControllerWithoutThePremiumFeatureSendsNoObdCommand() {
        byte[] state = controller.getSection(ControllerStandIn.DEVICE_STATE);
        state[3] = 1;  // status: an OBD adapter is connected
        controller.setSection(ControllerStandIn.DEVICE_STATE, state);
        ConfigurationActivity activity = openConfiguration(true);
        host.runUntil(() -> activity.findViewById(R.id.obdStateTV) != null, 5000);
        host.step();

        // no OBD module: no configuration and no readings to show
        assertEquals("---", ((TextView) activity.findViewById(R.id.obdProtocolTV)).getText().toString());
        assertEquals("Unknown", ((TextView) activity.findViewById(R.id.obdStateTV)).getText().toString());
        int sent = host.getServiceIntents().size();
        activity.findViewById(R.id.obdDetectBtn).performClick();
        activity.findViewById(R.id.obdConnectBtn).performClick();
        activity.findViewById(R.id.obdAutoConnect).performClick();
        host.step();
        for (Intent intent : host.getServiceIntents().subList(sent, host.getServiceIntents().size())) {
            assertNotEquals(BTSingleCommandObd.class.getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void obdStateLabelFollowsTheObdReadings() {
        ConfigurationActivity activity = openConfiguration(false);
        host.runUntil(() -> activity.findViewById(R.id.obdStateTV) != null, 5000);
        TextView label = (TextView) activity.findViewById(R.id.obdStateTV);

        showObdReadings(4, 0, 6);  // connected after a request, on protocol 6
        assertEquals("Connected (ISO 15765-4 CAN (11 bit, 500 kbaud))", label.getText().toString());
        assertFalse(activity.findViewById(R.id.obdDetectBtn).isEnabled());
        assertTrue(activity.findViewById(R.id.obdDisconnectBtn).isEnabled());

        showObdReadings(24, 2, 0);  // detecting the protocol, waiting
        assertEquals("Waiting to detect the protocol", label.getText().toString());
    }

    /** OBD readings as the OBD module hands them on: stored, then announced on the bus. */
    private void showObdReadings(int actionMain, int actionDetect, int protocol) {
        byte[] frame = controller.getSection(ControllerStandIn.OBD_READINGS);
        frame[OBD_ACTION_MAIN] = (byte) actionMain;
        frame[OBD_ACTION_DETECT] = (byte) actionDetect;
        frame[OBD_PROTOCOL] = (byte) protocol;
        StateManager.getInstance().setReadingsObd((ReadingsObd) ReadingsObdFactory.getInstance().createModel(frame));
        BusProvider.getBus().post(new ObdReadingsChanged());
        host.step();
    }
}
