package com.zenmezo.activity.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.zenmezo.AppHost;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.ConnectionStateChanged;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionStateHolder;
import com.zenmezo.StandInLink;
import com.zenmezo.activity.StartActivitiy;
import com.zenmezo.activity.mainboard.MainBoardActivity;
import com.zenmezo.basic.R;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.module.G4.VersionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ControllerStandIn;

/**
 * The configuration screen's own tabs (installation, engine, switching to gas and to petrol,
 * driver options), opened from the main board while connected to the controller stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {

    // Configuration section A: fuel type, cylinder count, switching RPM (two bytes), the panel
    // options and the master options bytes.
    private static final int FUEL_TYPE = 0;
    private static final int CYLINDERS = 6;
    private static final int SWITCHING_RPM = 15;
    private static final int PANEL_OPTIONS = 89;
    private static final int MASTER_OPTIONS = 90;
    // Panel section J: the buzzer frequency, in steps of 25 Hz, after six LED colours and three bytes.
    private static final int BUZZER_FREQUENCY = 21;

    private final ControllerStandIn controller = new ControllerStandIn();
    private final AppHost host = new AppHost();
    private StandInLink link;

    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                                  "0123456789abcdef");
        StandInLink.pairController("00:11:22:33:44:55");
        link = StandInLink.attach(controller);
        // the controller takes up to 8 cylinders
        byte[] session = controller.getSection(ControllerStandIn.SESSION_VARIABLES);
        session[0] = 8;
        controller.setSection(ControllerStandIn.SESSION_VARIABLES, session);
    }

    @After
    public void tearDown() {
        host.shutdown();
        link.detach();
    }

    /**
     * A CNG installation of 4 cylinders on injectors, switching to gas at 35 degrees and 800 RPM,
     * with a DG4 panel; every value the tabs show is one of their items.
     */
    private void configure(char version) {
        VersionManager versionManager = new VersionManager();
        versionManager.setMaxVersion(version);
        Configuration configuration = new Configuration(versionManager);
        configuration.deserialize(controller.getSection(ControllerStandIn.CONFIGURATION));
        configuration.getFuelType().setInt(2);
        configuration.getGasInjectors().setInt(3);
        configuration.getCylindersCount().setInt(4);
        configuration.getInjectionSystem().setInt(2);
        configuration.getRpmSource().setInt(3);
        configuration.getIgnitionSystem().setInt(2);
        configuration.getWorkingPressure().setDouble(10.0);
        configuration.getReducerTempSensor().setInt(1);
        configuration.getPressureSensor().setInt(1);
        configuration.getSwitchingTemp().setDouble(35.0);
        configuration.getSwitchingRpm().setInt(800);
        configuration.getSwitchingDelay().setInt(10);
        configuration.getFuelOverlapCycles().setInt(2);
        configuration.getFuelOverlapTime().setDouble(3.0);
        configuration.getInjectorsHeatingTemp().setDouble(15.0);
        configuration.getMinimalPressure().setDouble(0.5);
        configuration.getMinimalPressureDelay().setDouble(400.0);
        configuration.getPetrolSeqReturnTime().setInt(2000);
        configuration.getMicroInjectionTime().setDouble(2.0);
        configuration.getDriverPanelType().setInt(1);
        configuration.getGasLevelSensor().setInt(1);
        configuration.getMazdaOption3().setBoolean(true);
        configuration.getPanelBuzzerEnabled().setBoolean(true);
        configuration.getPanelHideSwitchingToPetrol().setBoolean(true);
        controller.setSection(ControllerStandIn.CONFIGURATION, configuration.serialize());
        byte[] panel = controller.getSection(ControllerStandIn.PANEL);
        panel[BUZZER_FREQUENCY] = 2800 / 25;
        controller.setSection(ControllerStandIn.PANEL, panel);
        byte[] state = controller.getSection(ControllerStandIn.DEVICE_STATE);
        state[1] = (byte) version;
        controller.setSection(ControllerStandIn.DEVICE_STATE, state);
    }

    /** Connects from the main board and opens the configuration through its tile. */
    private ConfigurationActivity openConfiguration() {
        host.launch(StartActivitiy.class);
        host.runUntil(() -> host.activity(MainBoardActivity.class) != null, 5000);
        MainBoardActivity board = host.activity(MainBoardActivity.class);
        host.runUntil(() -> board.findViewById(R.id.pairBTDeviceBTN) != null, 5000);
        board.findViewById(R.id.pairBTDeviceBTN).performClick();
        host.runUntil(() -> board.getSupportFragmentManager().findFragmentByTag("BTDevicesListDialogFragment") != null, 5000);
        ListView devices = (ListView) ((DialogFragment) board.getSupportFragmentManager()
                .findFragmentByTag("BTDevicesListDialogFragment")).getDialog().findViewById(R.id.listView);
        devices.performItemClick(null, 0, devices.getItemIdAtPosition(0));
        host.runUntil(() -> DeviceConnectionStateHolder.getInstance().produceAnswer().getState()
                == DeviceConnectionState.CONNECTED, 20000);
        board.findViewById(R.id.confiTile).performClick();
        host.runUntil(() -> host.activity(ConfigurationActivity.class) != null, 5000);
        return host.activity(ConfigurationActivity.class);
    }

    /**
     * The installer's pages (4 to 7) are hidden in this edition; the test shows them the way the
     * adapter's flag would, then rebuilds the tabs as a connection change does.
     */
    private void showInstallerPages(ConfigurationActivity activity) {
        ((ConfigurationActivity$SectionsPagerAdapter) ((android.support.v4.view.ViewPager) activity
                .findViewById(R.id.pager)).getAdapter()).extraTabsVisible = true;
        activity.connectionChanged(new ConnectionStateChanged());
        host.step();
    }

    private static List<String> tabs(ConfigurationActivity activity) {
        List<String> tabs = new ArrayList<>();
        ActionBar actionBar = activity.getActionBar();
        for (int i = 0; i < actionBar.getTabCount(); i++) {
            tabs.add(actionBar.getTabAt(i).getText().toString());
        }
        return tabs;
    }

    private static String shown(ConfigurationActivity activity, int spinner) {
        Object item = ((Spinner) activity.findViewById(spinner)).getSelectedItem();
        return item == null ? null : item.toString();
    }

    private static boolean checked(ConfigurationActivity activity, int checkbox) {
        return ((CheckBox) activity.findViewById(checkbox)).isChecked();
    }

    private static Button button(View view, CharSequence text) {
        if (view instanceof Button && text.equals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = button(((ViewGroup) view).getChildAt(i), text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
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

    @Test
    public void configurationShowsTheControllerValuesAndWritesTheEditedOnes() {
        configure('J');
        ConfigurationActivity activity = openConfiguration();

        // first show: the coachmark, and the tabs of this edition (no RGB panel, no OBD module)
        host.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("tag_CONFIGURATION_CM") != null, 2000);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tag_CONFIGURATION_CM"));
        assertEquals(Arrays.asList("Driver panel", "Driver options"), tabs(activity));
        assertTrue(checked(activity, R.id.checkBox_beep_on));
        assertTrue(checked(activity, R.id.checkBox_hide_petrol_switch));
        assertFalse(checked(activity, R.id.checkBox_show_code_on_errors));

        showInstallerPages(activity);
        assertEquals(Arrays.asList("Driver panel", "Driver options", "Switching to gas", "Switching to petrol",
                                   "Installation", "Engine"), tabs(activity));
        activity.getActionBar().setSelectedNavigationItem(4);
        host.runUntil(() -> activity.findViewById(R.id.spinnerFuelType) != null
                && activity.findViewById(R.id.spinnerEnginePetrolInjections) != null, 5000);
        byte[] configuration = controller.getSection(ControllerStandIn.CONFIGURATION);

        assertEquals("CNG", shown(activity, R.id.spinnerFuelType));
        assertEquals("VALTEK (3ohms)", shown(activity, R.id.spinnerInjectorType));
        assertEquals("4", shown(activity, R.id.spinnerCylinderNum));
        assertEquals("Semi-sequential", shown(activity, R.id.spinnerInjectSystemType));
        assertEquals("Injectors", shown(activity, R.id.spinnerRpmSource));
        assertEquals("2 sparks per revolution", shown(activity, R.id.spinnerRPMDivider));
        assertFalse(checked(activity, R.id.checkBoxMaster));
        assertEquals("35 °C", shown(activity, R.id.spinnerGasSwitchTemp));
        assertEquals("800 RPM", shown(activity, R.id.spinnerGasSwitchRPM));
        assertEquals("0.5 bar", shown(activity, R.id.spinnerPetrolSwitchMinPressure));
        assertEquals("2 ms", shown(activity, R.id.spinnerEnginePetrolInjections));
        assertTrue(checked(activity, R.id.checkBoxTurbo));

        // a spinner, a checkbox and a number, written with the next loop cycle
        ((Spinner) activity.findViewById(R.id.spinnerFuelType)).setSelection(0);
        activity.findViewById(R.id.checkBoxMaster).performClick();
        ((Spinner) activity.findViewById(R.id.spinnerGasSwitchRPM)).setSelection(4);
        assertTrue(host.runUntil(() -> changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)).size() == 4, 10000));
        assertEquals(Arrays.asList(FUEL_TYPE + "=1", SWITCHING_RPM + "=4", (SWITCHING_RPM + 1) + "=176", MASTER_OPTIONS + "=4"),
                     changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)));

        // read back from the controller by the next cycles
        int reads = controller.getReceived(ControllerStandIn.CONFIGURATION).size();
        host.runUntil(() -> controller.getReceived(ControllerStandIn.CONFIGURATION).size() > reads + 1, 10000);
        assertEquals("LPG", shown(activity, R.id.spinnerFuelType));
        assertEquals("1200 RPM", shown(activity, R.id.spinnerGasSwitchRPM));
        assertTrue(checked(activity, R.id.checkBoxMaster));

        // the standard options: the driver options go back to their defaults on the controller
        byte[] edited = controller.getSection(ControllerStandIn.CONFIGURATION);
        button(activity.getWindow().getDecorView(), "Standard options").performClick();
        assertEquals("Standard options set", ShadowToast.getTextOfLatestToast());
        assertTrue(host.runUntil(() -> !changes(edited, controller.getSection(ControllerStandIn.CONFIGURATION)).isEmpty(), 10000));
        assertEquals(Arrays.asList(PANEL_OPTIONS + "=0"), changes(edited, controller.getSection(ControllerStandIn.CONFIGURATION)));
        assertFalse(checked(activity, R.id.checkBox_beep_on));
    }

    @Test
    public void valuesTheScreenRefusesAreNotSent() {
        configure('F');
        ConfigurationActivity activity = openConfiguration();
        showInstallerPages(activity);
        activity.getActionBar().setSelectedNavigationItem(4);
        host.runUntil(() -> activity.findViewById(R.id.spinnerCylinderNum) != null, 5000);

        // three cylinders need a controller of version G
        ((Spinner) activity.findViewById(R.id.spinnerCylinderNum)).setSelection(2);
        host.runUntil(() -> "4".equals(shown(activity, R.id.spinnerCylinderNum)), 2000);
        assertEquals("Number of cylinders:3\nOption available from version 4.0G", ShadowToast.getTextOfLatestToast());
        assertEquals("4", shown(activity, R.id.spinnerCylinderNum));

        // the camshaft RPM must be a whole number above 0
        EditText rpm = (EditText) activity.findViewById(R.id.camshaftEditText);
        rpm.setText("0");
        activity.findViewById(R.id.setDividerButon).performClick();
        assertEquals("Enter the current RPM, a whole number above 0", rpm.getError().toString());
        host.step();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CamshaftDialog"));

        // nothing of either reaches the controller
        host.runUntil(() -> false, 1500);
        for (byte[] written : controller.getReceived(ControllerStandIn.WRITE_CONFIGURATION)) {
            assertEquals(4, written[CYLINDERS]);
        }
        assertTrue(controller.getReceived(ControllerStandIn.ACTION).isEmpty());
    }

    @Test
    public void camshaftDividerIsDeterminedByTheControllerAtTheGivenRpm() {
        configure('J');
        ConfigurationActivity activity = openConfiguration();
        showInstallerPages(activity);
        activity.getActionBar().setSelectedNavigationItem(4);
        host.runUntil(() -> activity.findViewById(R.id.camshaftEditText) != null, 5000);

        ((EditText) activity.findViewById(R.id.camshaftEditText)).setText("800");
        activity.findViewById(R.id.setDividerButon).performClick();
        host.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CamshaftDialog") != null, 2000);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CamshaftDialog");
        button(dialog.getView(), activity.getText(android.R.string.yes)).performClick();

        assertTrue(host.runUntil(() -> !controller.getReceived(ControllerStandIn.ACTION).isEmpty(), 10000));
        byte[] action = controller.getReceived(ControllerStandIn.ACTION).get(0);
        assertEquals("[47, 3, 32]", Arrays.toString(action));
        assertTrue(host.runUntil(() -> "Camshaft RPM divider set".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
