package com.zenmezo.activity.driverpanel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.zenmezo.AppHost;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionStateHolder;
import com.zenmezo.StandInLink;
import com.zenmezo.activity.StartActivitiy;
import com.zenmezo.activity.mainboard.MainBoardActivity;
import com.zenmezo.basic.R;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.module.G4.VersionManager;
import com.zenmezo.widgets.Panel.DG4;
import com.zenmezo.widgets.Panel.DG7;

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
public class DriverPanelActivityTest {

    // Offsets in the readings section A: the panel outputs byte (bit 1 LED R, 2 LED 1, 3 LED 2,
    // 5 state colour, 6 state LED) and the system state byte after it.
    private static final int PANEL_OUTPUTS = 54;
    private static final int SYSTEM_STATE = 55;

    private final ControllerStandIn controller = new ControllerStandIn();
    private final AppHost host = new AppHost();
    private StandInLink link;

    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                                  "0123456789abcdef");
        StandInLink.pairController("00:11:22:33:44:55");
        link = StandInLink.attach(controller);
    }

    @After
    public void tearDown() {
        host.shutdown();
        link.detach();
    }

    private MainBoardActivity startAndConnect() {
        host.launch(StartActivitiy.class);
        host.runUntil(() -> host.activity(MainBoardActivity.class) != null, 5000);
        MainBoardActivity board = host.activity(MainBoardActivity.class);
        host.runUntil(() -> board.findViewById(R.id.pairBTDeviceBTN) != null, 5000);
        board.findViewById(R.id.pairBTDeviceBTN).performClick();
        host.runUntil(() -> board.getSupportFragmentManager().findFragmentByTag("BTDevicesListDialogFragment") != null, 5000);
        ListView devices = (ListView) ((DialogFragment) board.getSupportFragmentManager()
                .findFragmentByTag("BTDevicesListDialogFragment")).getDialog().findViewById(R.id.listView);
        devices.performItemClick(null, 0, devices.getItemIdAtPosition(0));
        // init and a first loop cycle have read this controller's readings
        host.runUntil(() -> DeviceConnectionStateHolder.getInstance().produceAnswer().getState()
                == DeviceConnectionState.CONNECTED
                && controller.getReceived(ControllerStandIn.READINGS).size() >= 2, 20000);
        return board;
    }

    /** The main board's Driver panel tile, as the user opens the screen. */
    private DriverPanelActivity openDriverPanel(MainBoardActivity board) {
        board.findViewById(R.id.driverPanelTile).performClick();
        host.runUntil(() -> host.activity(DriverPanelActivity.class) != null, 5000);
        return host.activity(DriverPanelActivity.class);
    }

    private void setReading(int offset, int value) {
        byte[] readings = controller.getSection(ControllerStandIn.READINGS);
        readings[offset] = (byte) value;
        controller.setSection(ControllerStandIn.READINGS, readings);
    }

    private boolean waitFor(BooleanSupplier condition) {
        return host.runUntil(condition, 10000);
    }

    /** The colour an LED draws its face with. */
    private static int drawnColor(View led) {
        final int[] color = new int[1];
        led.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                if (paint.getStyle() == Paint.Style.FILL && color[0] == 0) {
                    color[0] = paint.getColor();
                }
            }
        });
        return color[0];
    }

    private static boolean lit(DriverPanelActivity panel, int id) {
        return drawnColor(panel.findViewById(id)) != Color.WHITE;
    }

    @Test
    public void panelLedsFollowTheReadingsOnEachLoopCycle() {
        setReading(PANEL_OUTPUTS, (1 << 1) | (1 << 2) | (1 << 6));
        DriverPanelActivity panel = openDriverPanel(startAndConnect());
        assertTrue(panel.panelView.currentSwitcher instanceof DG4);

        // reserve and first level LEDs on, the state LED blue (state colour bit clear)
        assertTrue(waitFor(() -> lit(panel, R.id.led1) && lit(panel, R.id.led2) && lit(panel, R.id.led5)));
        assertEquals(false, lit(panel, R.id.led3));
        assertEquals(false, lit(panel, R.id.led6));

        // next cycle: two levels, no reserve, state colour set so the red state LED takes over
        setReading(PANEL_OUTPUTS, (1 << 2) | (1 << 3) | (1 << 5) | (1 << 6));
        assertTrue(waitFor(() -> !lit(panel, R.id.led1) && lit(panel, R.id.led3) && lit(panel, R.id.led6)));
        assertTrue(lit(panel, R.id.led2));
        assertEquals(false, lit(panel, R.id.led5));
    }

    @Test
    public void switchSendsToGasOrBackToPetrolByTheSystemState() {
        DriverPanelActivity panel = openDriverPanel(startAndConnect());

        panel.panelView.currentSwitcher.performClick();
        assertTrue(waitFor(() -> !controller.getReceived(ControllerStandIn.ACTION).isEmpty()));
        assertArrayEquals(new byte[] {0x07}, controller.getReceived(ControllerStandIn.ACTION).get(0));

        // running on gas (system state 5): the switch goes back to petrol
        setReading(SYSTEM_STATE, 5);
        int loops = controller.getReceived(ControllerStandIn.READINGS).size();
        waitFor(() -> controller.getReceived(ControllerStandIn.READINGS).size() >= loops + 2);
        panel.panelView.currentSwitcher.performClick();
        assertTrue(waitFor(() -> controller.getReceived(ControllerStandIn.ACTION).size() == 2));
        assertArrayEquals(new byte[] {0x0a}, controller.getReceived(ControllerStandIn.ACTION).get(1));
    }

    @Test
    public void switchWhileNotConnectedAsksToConnectFirst() {
        host.launch(StartActivitiy.class);
        host.runUntil(() -> host.activity(MainBoardActivity.class) != null, 5000);
        DriverPanelActivity panel = openDriverPanel(host.activity(MainBoardActivity.class));

        panel.panelView.currentSwitcher.performClick();
        host.step();

        assertEquals("Connect to the controller first", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.getReceived(ControllerStandIn.ACTION).isEmpty());
    }

    @Test
    public void panelTypeFromTheConfigurationPicksThePanel() {
        VersionManager versions = new VersionManager();
        Configuration configuration = new Configuration(versions);
        configuration.deserialize(controller.getSection(ControllerStandIn.CONFIGURATION));
        configuration.getDriverPanelType().setInt(4);
        controller.setSection(ControllerStandIn.CONFIGURATION, configuration.serialize());

        DriverPanelActivity panel = openDriverPanel(startAndConnect());

        assertTrue(panel.panelView.currentSwitcher instanceof DG7);
        assertTrue(panel.findViewById(R.id.LedState) != null);
    }
}
