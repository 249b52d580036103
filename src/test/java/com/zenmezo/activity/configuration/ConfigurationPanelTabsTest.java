/*
 * Drives the configuration screen end to end under Robolectric, with assertions on both the
 * widgets and the bytes the ControllerStandIn receives. Each test seeds bytes in a
 * ControllerStandIn, starts an AppHost on it, opens the screen through the main board's tile, then
 * clicks widgets. Writes are checked by copying a section before acting and passing it with the
 * later section to AppHost.changes, which yields the differing offsets as "offset=value" strings,
 * so each expectation names exactly the bytes the UI touched. Flipper pages change with the panel
 * type, so views are looked up again after each waitFor, and a tab must be selected and the host
 * stepped before its views exist.
 */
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmezo.AppHost;
import com.zenmezo.BTconnection.BTSingleCommandObd;
import com.zenmezo.ColorPicker.ColorPicker;
import com.zenmezo.UiState;
import com.zenmezo.basic.R;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.widgets.IndexedRadioGroup;
import com.zenmezo.widgets.LEDView;
import com.zenmezo.widgets.LedDG5;
import com.zenmezo.widgets.LevelSeeker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ControllerStandIn;

/**
 * The driver panel, RGB options and OBD connection tabs of the configuration screen, opened from
 * the main board's tile, connected to the controller stand-in or not.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationPanelTabsTest {

    // Configuration: the brightness (panel dark ATD value) in section A, after the four LED
    // thresholds; the panel type, first byte of section I.
    private static final int BRIGHTNESS = 42;
    /**
     * Offset of the panel option byte in the configuration section; bit 7 is the state LED switch
     * checked by stateLedSwitchedOffIsWritten.
     */
    private static final int PANEL_OPTIONS = 89;
    /**
     * Writing 4 here before the screen opens gives the RGB panel; the UI-side equivalent is
     * getDriverPanelType().setInt(4) in panelTypeDecidesTheLevelAndBrightnessPages.
     */
    private static final int PANEL_TYPE = 128;
    // Panel section: the LED colours, three bytes each (state, R, G1 to G4), then the colour
    // schema, ..., the level display schema, ..., the option bits.
    private static final int G1_COLOR = 6;
    /**
     * Offset 6 is the first byte of the G1 colour; the picker test expects red, green and blue at
     * 6, 7 and 8.
     */
    private static final int COLOR_SCHEMA = 18;
    private static final int DISPLAY_SCHEMA = 23;
    /**
     * Offset of the RGB option bits; 0x06 here makes both reserve LED checkboxes start checked.
     */
    private static final int RGB_OPTIONS = 27;
    // OBD readings: the main and detect actions, and the protocol; OBD configuration: the protocol
    // and the settings byte (bit 0: connect by itself).
    private static final int OBD_ACTION_MAIN = 4;
    private static final int OBD_ACTION_DETECT = 5;
    private static final int OBD_PROTOCOL = 12;
    /**
     * The protocol and settings offsets index the OBD configuration section, not the readings, so
     * they may overlap the reading offsets above without clashing.
     */
    private static final int OBD_CONFIG_PROTOCOL = 8;
    private static final int OBD_CONFIG_SETTINGS = 9;

    /**
     * JUnit builds a new instance for each test, so each test starts from a fresh
     * ControllerStandIn and host.
     */
    private final ControllerStandIn controller = new ControllerStandIn();
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        // Stops the host after every test, passed or failed, so no loop or activity carries over
        // to the next test.
        host.shutdown();
    }

    /** Opens the configuration through the main board's tile, connected to the stand-in or not. */
    private ConfigurationActivity openConfiguration(boolean connect) {
        // The ControllerStandIn must be seeded before start: the tests call setBytes first and
        // only then open the screen, so the first read already sees those values.
        host.start(controller);
        if (connect) {
            host.connect();
        }
        // The host returns the screen the tile opened, typed as ConfigurationActivity.
        ConfigurationActivity activity = host.openTile(R.id.confiTile, ConfigurationActivity.class);
        // Both flippers must show a page, because tests read the level and brightness pages at
        // once; page returns null until a child is visible.
        host.waitFor(() -> activity.findViewById(R.id.ledLevelsSwitcher) != null
                && page(activity, R.id.ledLevelsSwitcher) != null && page(activity, R.id.extraConfigSwitcher) != null);
        return activity;
    }

    private void selectTab(ConfigurationActivity activity, String title) {
        // The loop does not stop on a match; an unknown title selects nothing, and the next
        // waitFor in the caller then fails.
        for (int i = 0; i < activity.getActionBar().getTabCount(); i++) {
            if (title.equals(activity.getActionBar().getTabAt(i).getText().toString())) {
                activity.getActionBar().setSelectedNavigationItem(i);
            }
        }
        // Steps the host once so the chosen tab's layout is created before the caller looks up its
        // views.
        host.step();
    }

    /** The page a flipper shows: its one visible child. */
    private static View page(ConfigurationActivity activity, int flipper) {
        ViewGroup pages = (ViewGroup) activity.findViewById(flipper);
        View shown = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                // A flipper with two visible children fails here, so a null result always means no
                // page is shown yet.
                assertNull(shown);
                shown = pages.getChildAt(i);
            }
        }
        return shown;
    }

    private static int progress(View page, int levelSeeker) {
        // Reads the inner SeekBar; the assertions expect the controller value minus one, e.g.
        // threshold 200 gives progress 199.
        return ((LevelSeeker) page.findViewById(levelSeeker)).getSeekBar().getProgress();
    }

    private static String text(ConfigurationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth first and appends in child order, so the picker's bars come back in
     * layout order.
     */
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
        // an RGB panel with custom colours
        controller.setBytes(ControllerStandIn.CONFIGURATION, PANEL_TYPE, 4);
        // Colour schema 1 sets the panel to custom colours, which the LED colour dialog below
        // needs.
        controller.setBytes(ControllerStandIn.PANEL, COLOR_SCHEMA, 1);
        ConfigurationActivity activity = openConfiguration(true);
        // Snapshots taken after the screen opened, so reads made while opening count as the
        // baseline and only later writes appear as changes.
        byte[] configuration = controller.getSection(ControllerStandIn.CONFIGURATION);
        byte[] panel = controller.getSection(ControllerStandIn.PANEL);

        // the RGB panel, with the controller's first LED threshold (200) and brightness (210)
        View levels = page(activity, R.id.ledLevelsSwitcher);
        View brightness = page(activity, R.id.extraConfigSwitcher);
        assertEquals("DG7 RGB", ((Spinner) activity.findViewById(R.id.spinnerPanelType)).getSelectedItem());
        assertEquals(200 - 1, progress(levels, R.id.ledLevelSeeker0));
        // The controller's brightness of 210 shows as progress 209, by the same minus-one rule as
        // the thresholds.
        assertEquals(210 - 1, progress(brightness, R.id.brighntessLevelSeeker));

        // one step brighter, written once the buttons rest
        brightness.findViewById(R.id.BtnIncBright).performClick();
        // Waits until a write reaches the controller, then checks it was the only one: 210 plus
        // one step gives 211 at offset 42.
        assertTrue(host.waitFor(() -> !AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)).isEmpty()));
        assertEquals(Arrays.asList(BRIGHTNESS + "=211"), AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)));

        // the first level LED's colour, mixed in the picker: three bytes, red, green and blue
        levels.findViewById(R.id.Led1).performClick();
        AlertDialog select = (AlertDialog) ShadowDialog.getLatestDialog();
        select.findViewById(R.id.BtnCustomColor).performClick();
        ColorPicker picker = (ColorPicker) ShadowDialog.getLatestDialog();
        // The first three bars found are taken as red, green and blue, in that order.
        List<SeekBar> bars = seekBars(picker.getWindow().getDecorView(), new ArrayList<SeekBar>());
        int[] mixed = {200, 100, 50};
        for (int i = 0; i < mixed.length; i++) {
            bars.get(i).setProgress(mixed[i]);
            // Passing fromUser as true makes the picker treat the value as a user change.
            picker.onProgressChanged(bars.get(i), mixed[i], true);
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker's OK and then the selection dialog's OK are both needed before the expected
        // three colour bytes appear.
        select.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<String> written = Arrays.asList(G1_COLOR + "=200", (G1_COLOR + 1) + "=100", (G1_COLOR + 2) + "=50");
        assertTrue(host.waitFor(() -> AppHost.changes(panel, controller.getSection(ControllerStandIn.PANEL)).equals(written)));
        // The colour write touched only the panel section; the configuration still differs from
        // its snapshot by the one brightness byte.
        assertEquals(Arrays.asList(BRIGHTNESS + "=211"), AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)));

        // the buzzer test, and the LED levels taken from the gas level now: controller actions
        brightness.findViewById(R.id.buzzTestButton).performClick();
        levels.findViewById(R.id.autoLedLevelBTN).performClick();
        // The two clicks arrive as two ACTION commands in click order, so index 0 is the buzzer
        // test and index 1 the level capture.
        assertTrue(host.waitFor(() -> controller.getReceived(ControllerStandIn.ACTION).size() == 2));
        assertArrayEquals(new byte[] {0x23}, controller.getReceived(ControllerStandIn.ACTION).get(0));
        assertArrayEquals(new byte[] {0x31}, controller.getReceived(ControllerStandIn.ACTION).get(1));
        assertTrue(host.waitFor(() -> "LED levels set".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void ledColourTriedAndLeftWithBackGoesBackToTheControllerColour() {
        controller.setBytes(ControllerStandIn.CONFIGURATION, PANEL_TYPE, 4);
        controller.setBytes(ControllerStandIn.PANEL, COLOR_SCHEMA, 1);
        ConfigurationActivity activity = openConfiguration(true);
        byte[] panel = controller.getSection(ControllerStandIn.PANEL);

        // red tried on the first level LED (green on the controller) is written at once
        page(activity, R.id.ledLevelsSwitcher).findViewById(R.id.Led1).performClick();
        AlertDialog select = (AlertDialog) ShadowDialog.getLatestDialog();
        // The preset row is the second child of the grandparent of the last-colour button; its
        // first child is the red preset.
        ViewGroup presets = (ViewGroup) ((ViewGroup) select.findViewById(R.id.BtnLastColor).getParent().getParent()).getChildAt(1);
        presets.getChildAt(0).performClick();
        assertTrue(host.waitFor(() -> !AppHost.changes(panel, controller.getSection(ControllerStandIn.PANEL)).isEmpty()));
        // Only differing offsets are listed: the first two colour bytes change, so the third byte
        // was already equal in both colours.
        assertEquals(Arrays.asList(G1_COLOR + "=255", (G1_COLOR + 1) + "=0"), AppHost.changes(panel, controller.getSection(ControllerStandIn.PANEL)));

        // back leaves the dialog without OK: green again on the controller
        select.onBackPressed();
        assertFalse(select.isShowing());
        // After back, the panel section matches its snapshot again, so changes returns an empty
        // list.
        assertTrue(host.waitFor(() -> AppHost.changes(panel, controller.getSection(ControllerStandIn.PANEL)).isEmpty()));
    }

    @Test
    public void stateLedSwitchedOffIsWritten() {
        ConfigurationActivity activity = openConfiguration(true);
        // The panel options page is not covered by openConfiguration's wait, so it is awaited
        // here.
        host.waitFor(() -> page(activity, R.id.panelConfigSwitcher) != null);
        byte[] configuration = controller.getSection(ControllerStandIn.CONFIGURATION);

        // bit 7 of the panel options
        page(activity, R.id.panelConfigSwitcher).findViewById(R.id.checkBox_state_led_off).performClick();
        assertTrue(host.waitFor(() -> !AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)).isEmpty()));
        // The expected value ORs in bit 7 and masks to 0 to 255, e.g. a stored 0x05 gives 5 | 128
        // = 133.
        assertEquals(Arrays.asList(PANEL_OPTIONS + "=" + ((configuration[PANEL_OPTIONS] | 0x80) & 0xff)),
                     AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)));
    }

    @Test
    public void panelTypeDecidesTheLevelAndBrightnessPages() {
        ConfigurationActivity activity = openConfiguration(false);
        // Without a connection, the panel type is changed through the shared UiState configuration
        // instead of through the controller.
        Configuration configuration = UiState.getInstance().getConfiguration();

        // a DG4 with four-state level indication: plain LEDs, Led4 included, no RGB controls
        configuration.getDriverPanelType().setInt(1);
        // Level indication method 2 is what brings the fourth LED onto the page, as the following
        // wait requires Led4.
        configuration.getPanelLowGasLevelIndicMethod().setInt(2);
        host.waitFor(() -> page(activity, R.id.ledLevelsSwitcher).findViewById(R.id.Led4) != null);
        View levels = page(activity, R.id.ledLevelsSwitcher);
        // LedDG5 can pass as an LEDView, so the test first rules out LedDG5 to show these are the
        // plain LEDs.
        assertFalse(levels.findViewById(R.id.Led4) instanceof LedDG5);
        assertTrue(levels.findViewById(R.id.Led4) instanceof LEDView);
        assertNull(page(activity, R.id.extraConfigSwitcher).findViewById(R.id.dimmingLevelSeeker));
        assertNull(page(activity, R.id.panelConfigSwitcher).findViewById(R.id.SpnRgbColorSchema));
        assertEquals(View.GONE, activity.findViewById(R.id.rgb_backlight_layout).getVisibility());

        // the RGB panel: square LEDs in coloured borders, dimming, colour schemas, the backlight
        configuration.getDriverPanelType().setInt(4);
        // Waiting for Led1Border confirms the page was rebuilt for panel type 4 before any
        // lookups.
        host.waitFor(() -> page(activity, R.id.ledLevelsSwitcher).findViewById(R.id.Led1Border) != null);
        assertTrue(page(activity, R.id.ledLevelsSwitcher).findViewById(R.id.Led1) instanceof LedDG5);
        assertNotNull(page(activity, R.id.ledLevelsSwitcher).findViewById(R.id.Led1Border));
        assertNotNull(page(activity, R.id.extraConfigSwitcher).findViewById(R.id.dimmingLevelSeeker));
        assertNotNull(page(activity, R.id.panelConfigSwitcher).findViewById(R.id.SpnRgbColorSchema));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rgb_backlight_layout).getVisibility());
    }

    @Test
    public void rgbOptionsShowThePanelOptionsAndWriteTheDisplaySchema() {
        controller.setBytes(ControllerStandIn.CONFIGURATION, PANEL_TYPE, 4);
        controller.setBytes(ControllerStandIn.PANEL, RGB_OPTIONS, 0x06);  // reserve LED always on, and in the first level's colour
        ConfigurationActivity activity = openConfiguration(true);
        selectTab(activity, "RGB");
        host.waitFor(() -> activity.findViewById(R.id.rgbDisplaySchemaGroup) != null);
        byte[] panel = controller.getSection(ControllerStandIn.PANEL);

        IndexedRadioGroup schema = (IndexedRadioGroup) activity.findViewById(R.id.rgbDisplaySchemaGroup);
        CheckBox alwaysOn = (CheckBox) activity.findViewById(R.id.checkBox_led_r_always_on);
        CheckBox autoColor = (CheckBox) activity.findViewById(R.id.checkBox_led_r_auto_color);
        // Index 0 shows that display schema 0 is the one on the controller, since only the option
        // bits were seeded.
        assertEquals(0, schema.getCheckedItemIndex());
        assertTrue(alwaysOn.isChecked() && alwaysOn.isEnabled());
        assertTrue(autoColor.isChecked() && autoColor.isEnabled());

        // the second display schema: written with the next loop cycle, and the options greyed out
        schema.getChildAt(1).performClick();
        assertTrue(host.waitFor(() -> !AppHost.changes(panel, controller.getSection(ControllerStandIn.PANEL)).isEmpty()));
        // The second radio button, index 1, is written as 2.
        assertEquals(Arrays.asList(DISPLAY_SCHEMA + "=2"), AppHost.changes(panel, controller.getSection(ControllerStandIn.PANEL)));
        // One more step lets the screen apply the written schema before the checkboxes are checked
        // as disabled.
        host.step();
        assertFalse(alwaysOn.isEnabled());
        assertFalse(autoColor.isEnabled());
    }

    @Test
    public void obdTabOfAControllerWithoutThePremiumFeatureSendsNoObdCommand() {
        // Byte 3 of the device state says an adapter is present; the screen must still send
        // nothing, since OBD is not enabled.
        controller.setBytes(ControllerStandIn.DEVICE_STATE, 3, 1);  // status: an OBD adapter is connected
        ConfigurationActivity activity = openConfiguration(true);
        selectTab(activity, "OBD");
        host.waitFor(() -> activity.findViewById(R.id.obdStateTV) != null);

        // no OBD module: no configuration and no readings to show
        assertEquals("---", text(activity, R.id.obdProtocolTV));
        assertEquals("Unknown", text(activity, R.id.obdStateTV));
        // Only intents started after this count matter, so earlier service starts from connecting
        // are skipped.
        int sent = host.getServiceIntents().size();
        activity.findViewById(R.id.obdDetectBtn).performClick();
        activity.findViewById(R.id.obdConnectBtn).performClick();
        activity.findViewById(R.id.obdAutoConnect).performClick();
        host.step();
        // Each new intent is checked by component class name, so no BTSingleCommandObd start may
        // follow any of the three clicks.
        for (Intent intent : host.getServiceIntents().subList(sent, host.getServiceIntents().size())) {
            assertNotEquals(BTSingleCommandObd.class.getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void obdDetectAndConnectSendNothingWhileDisconnected() {
        ConfigurationActivity activity = openConfiguration(false);
        selectTab(activity, "OBD");
        host.waitFor(() -> activity.findViewById(R.id.obdDetectBtn) != null);

        int sent = host.getServiceIntents().size();
        activity.findViewById(R.id.obdDetectBtn).performClick();
        activity.findViewById(R.id.obdConnectBtn).performClick();
        host.step();
        for (Intent intent : host.getServiceIntents().subList(sent, host.getServiceIntents().size())) {
            assertNotEquals(BTSingleCommandObd.class.getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void obdConnectionWritesTheChangedSettingAndFollowsProtocolDetection() {
        // Unlike the previous two tests, this controller has the OBD sub-module, so commands are
        // expected.
        AppHost.enableObd(controller);
        // the OBD sub-module starts detecting when asked to
        controller.onCommand(ControllerStandIn.OBD_ACTION, (standIn, payload) -> {
            // Only action 1, detect, changes the readings; other actions leave the state as it
            // was.
            if (payload[0] == 1) {
                controller.setBytes(ControllerStandIn.OBD_READINGS, OBD_ACTION_MAIN, 24);   // detecting the protocol
                controller.setBytes(ControllerStandIn.OBD_READINGS, OBD_ACTION_DETECT, 2);  // waiting
            }
        });
        ConfigurationActivity activity = openConfiguration(true);
        selectTab(activity, "OBD");
        assertTrue(host.waitFor(() -> activity.findViewById(R.id.obdStateTV) != null
                && "Idle".equals(text(activity, R.id.obdStateTV))));
        assertEquals("None", text(activity, R.id.obdProtocolTV));
        byte[] obdConfiguration = controller.getSection(ControllerStandIn.OBD_CONFIGURATION);

        // no connecting by itself: exactly that bit reaches the OBD sub-module
        activity.findViewById(R.id.obdAutoConnect).performClick();
        // The sub-module receives the whole configuration; comparing it with the snapshot leaves
        // just the settings byte, now 0 with bit 0 cleared.
        assertTrue(host.waitFor(() -> controller.getReceived(ControllerStandIn.OBD_WRITE_CONFIGURATION).size() == 1));
        assertEquals(Arrays.asList(OBD_CONFIG_SETTINGS + "=0"),
                     AppHost.changes(obdConfiguration, controller.getReceived(ControllerStandIn.OBD_WRITE_CONFIGURATION).get(0)));

        // protocol detection: the state follows the sub-module's readings of each loop cycle
        activity.findViewById(R.id.obdDetectBtn).performClick();
        assertTrue(host.waitFor(() -> "Waiting to detect the protocol".equals(text(activity, R.id.obdStateTV))));
        // The first OBD action received is 1, the one the handler above answers.
        assertArrayEquals(new byte[] {1}, controller.getReceived(ControllerStandIn.OBD_ACTION).get(0));
        assertFalse(activity.findViewById(R.id.obdDetectBtn).isEnabled());
        assertTrue(activity.findViewById(R.id.obdDisconnectBtn).isEnabled());

        // detected: shown, and the protocol written to the sub-module's configuration
        controller.setBytes(ControllerStandIn.OBD_READINGS, OBD_ACTION_DETECT, 8);
        // Detect state 8 with protocol 6 ends detection; the screen shows the protocol name and
        // writes it back.
        controller.setBytes(ControllerStandIn.OBD_READINGS, OBD_PROTOCOL, 6);
        assertTrue(host.waitFor(() -> controller.getReceived(ControllerStandIn.OBD_WRITE_CONFIGURATION).size() == 2
                && "ISO 15765-4 CAN (11 bit, 500 kbaud)".equals(text(activity, R.id.obdProtocolTV))));
        assertEquals("Protocol detected (ISO 15765-4 CAN (11 bit, 500 kbaud))", text(activity, R.id.obdStateTV));
        // The second write is compared with the same original snapshot, so the earlier settings
        // change still appears next to protocol 6.
        assertEquals(Arrays.asList(OBD_CONFIG_PROTOCOL + "=6", OBD_CONFIG_SETTINGS + "=0"),
                     AppHost.changes(obdConfiguration, controller.getReceived(ControllerStandIn.OBD_WRITE_CONFIGURATION).get(1)));
    }
}
