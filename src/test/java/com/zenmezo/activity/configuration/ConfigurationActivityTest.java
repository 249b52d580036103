package com.zenmezo.activity.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenmezo.AppHost;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.ConnectionStateChanged;
import com.zenmezo.basic.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ControllerStandIn;

/**
 * The configuration screen's own tabs (installation, engine, switching to gas and to petrol,
 * driver options), opened from the main board while connected to the controller stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {

    // Configuration section A: fuel type, cylinder count, RPM source, switching RPM (two bytes),
    // the panel options and the master options bytes.
    private static final int FUEL_TYPE = 0;
    /**
     * Offset of the cylinder count; on a version F controller every configuration write must keep
     * 4 here.
     */
    private static final int CYLINDERS = 6;
    /**
     * Offset of the injection system; spinner position 2 writes 3 here and shows as "Full group".
     */
    private static final int INJECTION_SYSTEM = 7;
    private static final int RPM_SOURCE = 9;
    /**
     * The switching RPM is stored high byte first: 1200 RPM is 4 at offset 15 and 176 at offset
     * 16, since 4 × 256 + 176 = 1200.
     */
    private static final int SWITCHING_RPM = 15;
    /**
     * First of the minimal pressure's two bytes; going from 0.5 to 1.0 bar only changes the one
     * after it, which becomes 100.
     */
    private static final int MINIMAL_PRESSURE = 28;
    private static final int PANEL_OPTIONS = 89;
    private static final int MASTER_OPTIONS = 90;

    private final ControllerStandIn controller = new ControllerStandIn();
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.shutdown();
    }

    /** Connects from the main board and opens the configuration through its tile. */
    private ConfigurationActivity openConfiguration() {
        // Start, connect, then open: the values on the screen come from the connection made here.
        host.start(controller);
        host.connect();
        return host.openTile(R.id.confiTile, ConfigurationActivity.class);
    }

    /**
     * The installer's pages (4 to 7) are hidden in this edition; the test shows them the way the
     * adapter's flag would, then rebuilds the tabs as a connection change does.
     */
    private void showInstallerPages(ConfigurationActivity activity) {
        ((ConfigurationActivity.SectionsPagerAdapter) ((android.support.v4.view.ViewPager) activity
                .findViewById(R.id.pager)).getAdapter()).extraTabsVisible = true;
        // A new ConnectionStateChanged event makes the activity rebuild its tabs, which picks up
        // the flag just set; the step lets the rebuild run before anything reads the tabs.
        activity.connectionChanged(new ConnectionStateChanged());
        host.step();
    }

    private static List<String> tabs(ConfigurationActivity activity) {
        List<String> tabs = new ArrayList<>();
        ActionBar actionBar = activity.getActionBar();
        // Titles come in action-bar order, so after showInstallerPages index 3 is "Switching to
        // petrol", 4 is "Installation" and 5 is "Engine".
        for (int i = 0; i < actionBar.getTabCount(); i++) {
            tabs.add(actionBar.getTabAt(i).getText().toString());
        }
        return tabs;
    }

    private static String shown(ConfigurationActivity activity, int spinner) {
        Object item = ((Spinner) activity.findViewById(spinner)).getSelectedItem();
        // Null when the spinner has no selected item, so a comparison fails rather than throwing.
        return item == null ? null : item.toString();
    }

    private static boolean checked(ConfigurationActivity activity, int checkbox) {
        return ((CheckBox) activity.findViewById(checkbox)).isChecked();
    }

    private static Button button(View view, CharSequence text) {
        // Depth-first search of the view tree for the first Button whose text equals the given
        // text; null when none matches.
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

    @Test
    public void configurationShowsTheControllerValuesAndWritesTheEditedOnes() {
        ConfigurationActivity activity = openConfiguration();

        // first show: the coachmark, and the tabs of this edition (no RGB panel, no OBD module)
        host.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("tag_CONFIGURATION_CM") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tag_CONFIGURATION_CM"));
        // Before showInstallerPages only the two driver tabs exist.
        assertEquals(Arrays.asList("Driver panel", "Driver options"), tabs(activity));
        assertTrue(checked(activity, R.id.checkBox_beep_on));
        assertFalse(checked(activity, R.id.checkBox_hide_petrol_switch));

        showInstallerPages(activity);
        assertEquals(Arrays.asList("Driver panel", "Driver options", "Switching to gas", "Switching to petrol",
                                   "Installation", "Engine"), tabs(activity));
        // Installation's fields exist only once its page is created, hence the wait for both
        // spinners before the snapshot.
        activity.getActionBar().setSelectedNavigationItem(4);
        host.waitFor(() -> activity.findViewById(R.id.spinnerFuelType) != null
                && activity.findViewById(R.id.spinnerEnginePetrolInjections) != null);
        // Copy of the section before any edit; every later diff is measured against it.
        byte[] configuration = controller.getSection(ControllerStandIn.CONFIGURATION);

        // the stand-in's installation: LPG on REG injectors, 4 cylinders, sequential, RPM from the
        // injectors, to gas at 35 degrees and 400 RPM, to petrol below 0.5 bar
        assertEquals("LPG", shown(activity, R.id.spinnerFuelType));
        assertEquals("REG", shown(activity, R.id.spinnerInjectorType));
        assertEquals("4", shown(activity, R.id.spinnerCylinderNum));
        assertEquals("Sequential", shown(activity, R.id.spinnerInjectSystemType));
        assertEquals("Injectors", shown(activity, R.id.spinnerRpmSource));
        assertFalse(checked(activity, R.id.checkBoxMaster));
        assertEquals("35 °C", shown(activity, R.id.spinnerGasSwitchTemp));
        assertEquals("400 RPM", shown(activity, R.id.spinnerGasSwitchRPM));
        assertEquals("0.5 bar", shown(activity, R.id.spinnerPetrolSwitchMinPressure));
        assertEquals("2 ms", shown(activity, R.id.spinnerEnginePetrolInjections));

        // a spinner, a checkbox and a number, written with the next loop cycle, nothing else
        ((Spinner) activity.findViewById(R.id.spinnerFuelType)).setSelection(1);
        activity.findViewById(R.id.checkBoxMaster).performClick();
        ((Spinner) activity.findViewById(R.id.spinnerGasSwitchRPM)).setSelection(4);
        List<String> written = Arrays.asList(FUEL_TYPE + "=2", SWITCHING_RPM + "=4", (SWITCHING_RPM + 1) + "=176",
                                             MASTER_OPTIONS + "=5");
        // Waits for at least as many changes as expected, then requires exact equality, so any
        // extra changed byte fails the test.
        assertTrue(host.waitFor(() -> AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION))
                .size() >= written.size()));
        assertEquals(written, AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)));

        // the controller's reply to the write, read back, keeps them on the screen
        int reads = controller.getReceived(ControllerStandIn.READINGS).size();
        // More than one further readings request means the screen has read the controller's reply
        // to the write before the spinners are checked.
        assertTrue(host.waitFor(() -> controller.getReceived(ControllerStandIn.READINGS).size() > reads + 1));
        assertEquals("CNG", shown(activity, R.id.spinnerFuelType));
        assertEquals("1200 RPM", shown(activity, R.id.spinnerGasSwitchRPM));
        assertTrue(checked(activity, R.id.checkBoxMaster));

        // the standard options: the driver options go back to their defaults on the controller
        byte[] edited = controller.getSection(ControllerStandIn.CONFIGURATION);
        // The button is found by its text anywhere in the window, since the test holds no id for
        // it.
        button(activity.getWindow().getDecorView(), "Standard options").performClick();
        assertEquals("Standard options set", ShadowToast.getTextOfLatestToast());
        assertTrue(host.waitFor(() -> !AppHost.changes(edited, controller.getSection(ControllerStandIn.CONFIGURATION)).isEmpty()));
        // Compared with the edited copy, only the panel options go back to 0; the fuel, RPM and
        // master edits above stay.
        assertEquals(Arrays.asList(PANEL_OPTIONS + "=0"), AppHost.changes(edited, controller.getSection(ControllerStandIn.CONFIGURATION)));
        // The beep tick, on at first, now follows the reset panel options byte.
        assertFalse(checked(activity, R.id.checkBox_beep_on));
    }

    @Test
    public void aPressureChosenFromItsListIsWrittenWithTheNextCycle() {
        ConfigurationActivity activity = openConfiguration();
        showInstallerPages(activity);
        // Tab 3 is "Switching to petrol", which holds the minimal pressure spinner.
        activity.getActionBar().setSelectedNavigationItem(3);
        host.waitFor(() -> activity.findViewById(R.id.spinnerPetrolSwitchMinPressure) != null);
        byte[] configuration = controller.getSection(ControllerStandIn.CONFIGURATION);

        // to petrol below 1.0 bar instead of 0.5 bar, and nothing else
        ((Spinner) activity.findViewById(R.id.spinnerPetrolSwitchMinPressure)).setSelection(8);
        int reads = controller.getReceived(ControllerStandIn.READINGS).size();
        // Two further readings requests give the write a full cycle; after it only offset 29 may
        // differ, holding 100.
        assertTrue(host.waitFor(() -> controller.getReceived(ControllerStandIn.READINGS).size() >= reads + 2));
        assertEquals(Arrays.asList((MINIMAL_PRESSURE + 1) + "=100"),
                     AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)));
    }

    @Test
    public void hidingTheSwitchToPetrolWritesItsOwnPanelOption() {
        ConfigurationActivity activity = openConfiguration();
        host.waitFor(() -> activity.findViewById(R.id.checkBox_hide_petrol_switch) != null);
        byte[] configuration = controller.getSection(ControllerStandIn.CONFIGURATION);
        // Kept so the test can show that the neighbouring error-code tick did not flip with the
        // panel byte.
        boolean errorCodes = checked(activity, R.id.checkBox_show_code_on_errors);

        // bit 5 of the panel options, and nothing else
        activity.findViewById(R.id.checkBox_hide_petrol_switch).performClick();
        assertTrue(host.waitFor(() -> !AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)).isEmpty()));
        // Expected value is the old panel byte with 0x20 (bit 5) set, masked with 0xff so a byte
        // Java holds as negative compares as 0 to 255; an old byte of 0x01 gives 33.
        assertEquals(Arrays.asList(PANEL_OPTIONS + "=" + ((configuration[PANEL_OPTIONS] | 0x20) & 0xff)),
                     AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)));
        assertTrue(checked(activity, R.id.checkBox_hide_petrol_switch));
        assertEquals(errorCodes, checked(activity, R.id.checkBox_show_code_on_errors));
    }

    @Test
    public void injectionSystemSpinnerWritesTheInjectionSystem() {
        ConfigurationActivity activity = openConfiguration();
        showInstallerPages(activity);
        activity.getActionBar().setSelectedNavigationItem(4);
        host.waitFor(() -> activity.findViewById(R.id.spinnerInjectSystemType) != null);
        byte[] configuration = controller.getSection(ControllerStandIn.CONFIGURATION);
        // Kept to prove the injection change leaves the ignition spinner alone.
        String ignition = shown(activity, R.id.spinnerIgnitionSystemType);

        ((Spinner) activity.findViewById(R.id.spinnerInjectSystemType)).setSelection(2);
        assertTrue(host.waitFor(() -> !AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)).isEmpty()));
        // Position 2 writes 3 at offset 7 and nothing else.
        assertEquals(Arrays.asList(INJECTION_SYSTEM + "=3"), AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)));
        assertEquals("Full group", shown(activity, R.id.spinnerInjectSystemType));
        assertEquals(ignition, shown(activity, R.id.spinnerIgnitionSystemType));
    }

    @Test
    public void anEngineOptionTickIsWritten() {
        ConfigurationActivity activity = openConfiguration();
        showInstallerPages(activity);
        // Tab 5 is "Engine", where the options byte's ticks live.
        activity.getActionBar().setSelectedNavigationItem(5);
        host.waitFor(() -> activity.findViewById(R.id.checkBoxMazda) != null);
        byte[] configuration = controller.getSection(ControllerStandIn.CONFIGURATION);
        boolean mazda = checked(activity, R.id.checkBoxMazda);

        // one bit of the engine options byte
        activity.findViewById(R.id.checkBoxMazda).performClick();
        assertTrue(host.waitFor(() -> !AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)).isEmpty()));
        // Exactly one byte changes; which bit is not fixed, only that the tick flipped.
        assertEquals(1, AppHost.changes(configuration, controller.getSection(ControllerStandIn.CONFIGURATION)).size());
        assertEquals(!mazda, checked(activity, R.id.checkBoxMazda));
    }

    @Test
    public void valuesTheScreenRefusesAreNotSent() {
        // a controller of version F
        controller.setBytes(ControllerStandIn.DEVICE_STATE, 1, 'F');
        // With version F set beforehand at offset 1 of the device state, the screen refuses
        // options that need a later version.
        ConfigurationActivity activity = openConfiguration();
        showInstallerPages(activity);
        activity.getActionBar().setSelectedNavigationItem(4);
        host.waitFor(() -> activity.findViewById(R.id.spinnerCylinderNum) != null);

        // three cylinders need a controller of version G
        ((Spinner) activity.findViewById(R.id.spinnerCylinderNum)).setSelection(2);
        // Position 2 is three cylinders: the screen puts "4" back and shows a toast naming the
        // version needed.
        host.waitFor(() -> "4".equals(shown(activity, R.id.spinnerCylinderNum)));
        assertEquals("Number of cylinders:3\nOption available from version 4.0G", ShadowToast.getTextOfLatestToast());
        assertEquals("4", shown(activity, R.id.spinnerCylinderNum));

        // the camshaft RPM must be a whole number above 0
        EditText rpm = (EditText) activity.findViewById(R.id.camshaftEditText);
        rpm.setText("0");
        activity.findViewById(R.id.setDividerButon).performClick();
        // Zero is refused by the field's own check, before any dialog opens.
        assertEquals("Enter the current RPM, a whole number above 0", rpm.getError().toString());
        host.step();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CamshaftDialog"));

        // nothing of either reaches the controller within two more loop cycles
        int reads = controller.getReceived(ControllerStandIn.READINGS).size();
        // Two more readings requests give any write a full cycle to arrive; writes that did arrive
        // must still hold 4 cylinders, and no action may have been sent.
        assertTrue(host.waitFor(() -> controller.getReceived(ControllerStandIn.READINGS).size() >= reads + 2));
        for (byte[] written : controller.getReceived(ControllerStandIn.WRITE_CONFIGURATION)) {
            assertEquals(4, written[CYLINDERS]);
        }
        assertTrue(controller.getReceived(ControllerStandIn.ACTION).isEmpty());
    }

    @Test
    public void camshaftDividerIsDeterminedByTheControllerAtTheGivenRpm() {
        // RPM taken from the camshaft
        controller.setBytes(ControllerStandIn.CONFIGURATION, RPM_SOURCE, 4);
        // RPM source 4, set beforehand, makes the camshaft field visible on the installation tab.
        ConfigurationActivity activity = openConfiguration();
        showInstallerPages(activity);
        activity.getActionBar().setSelectedNavigationItem(4);
        host.waitFor(() -> activity.findViewById(R.id.camshaftEditText) != null);
        assertTrue(activity.findViewById(R.id.camshaftEditText).isShown());

        ((EditText) activity.findViewById(R.id.camshaftEditText)).setText("800");
        activity.findViewById(R.id.setDividerButon).performClick();
        host.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CamshaftDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CamshaftDialog");
        // Confirms the dialog through its button that bears the platform's "yes" text.
        button(dialog.getView(), activity.getText(android.R.string.yes)).performClick();

        assertTrue(host.waitFor(() -> !controller.getReceived(ControllerStandIn.ACTION).isEmpty()));
        byte[] action = controller.getReceived(ControllerStandIn.ACTION).get(0);
        // After the leading 47, the RPM follows high byte first: 3 × 256 + 32 = 800.
        assertEquals("[47, 3, 32]", Arrays.toString(action));
        // The success toast is awaited because it may follow the action on a later step.
        assertTrue(host.waitFor(() -> "Camshaft RPM divider set".equals(ShadowToast.getTextOfLatestToast())));
    }
}
