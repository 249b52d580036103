package com.zenmezo.activity.driverpanel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.zenmezo.AppHost;
import com.zenmezo.basic.R;
import com.zenmezo.widgets.Panel.DG4;
import com.zenmezo.widgets.Panel.DG7;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ControllerStandIn;

@RunWith(RobolectricTestRunner.class)
public class DriverPanelActivityTest {

    // Offsets in the readings section A: the panel outputs byte (bit 1 LED R, 2 LED 1, 3 LED 2,
    // 5 state colour, 6 state LED) and the system state byte after it.
    private static final int PANEL_OUTPUTS = 54;
    private static final int SYSTEM_STATE = 55;
    // Readings section B starts with the distance left to the next inspection (two bytes).
    private static final int INSPECTION_DISTANCE = 111;
    // Configuration: the panel type, first byte of section I.
    private static final int PANEL_TYPE = 128;

    private final ControllerStandIn controller = new ControllerStandIn();
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.shutdown();
    }

    private DriverPanelActivity connectAndOpenDriverPanel() {
        host.start(controller);
        host.connect();
        return host.openTile(R.id.driverPanelTile, DriverPanelActivity.class);
    }

    /** The colour an LED draws its face with. */
    private static int drawnColor(View led) {
        final int[] color = new int[1];
        led.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // The face is the first filled circle with a non-zero colour; outline strokes and
                // later fills are ignored.
                if (paint.getStyle() == Paint.Style.FILL && color[0] == 0) {
                    color[0] = paint.getColor();
                }
            }
        });
        return color[0];
    }

    private static boolean lit(DriverPanelActivity panel, int id) {
        // An unlit LED draws its face white, so any other colour counts as lit.
        return drawnColor(panel.findViewById(id)) != Color.WHITE;
    }

    @Test
    public void panelFollowsTheReadingsAndItsSwitchSendsTheAction() {
        // Bits 1, 2 and 6 set the reserve LED, the first level LED and the state LED; bit 5 stays
        // clear, so the state colour is blue.
        controller.setBytes(ControllerStandIn.READINGS, PANEL_OUTPUTS, (1 << 1) | (1 << 2) | (1 << 6));
        // 0x012C = 300, high byte first.
        controller.setBytes(ControllerStandIn.READINGS, INSPECTION_DISTANCE, 0x01, 0x2C);    // 300
        DriverPanelActivity panel = connectAndOpenDriverPanel();
        // No panel type is set in the configuration here, and the switch is a DG4.
        assertTrue(panel.panelView.currentSwitcher instanceof DG4);

        // reserve and first level LEDs on, the state LED blue (state colour bit clear)
        assertTrue(host.waitFor(() -> lit(panel, R.id.led1) && lit(panel, R.id.led2) && lit(panel, R.id.led5)));
        assertEquals(false, lit(panel, R.id.led3));
        assertEquals(false, lit(panel, R.id.led6));
        assertEquals("300", ((TextView) panel.findViewById(R.id.nextInspectionDistanceLeftTV)).getText().toString());

        // next cycle: two levels, no reserve, state colour set so the red state LED takes over
        controller.setBytes(ControllerStandIn.READINGS, PANEL_OUTPUTS, (1 << 2) | (1 << 3) | (1 << 5) | (1 << 6));
        // The new outputs byte only shows after the next loop cycle reads it, so wait instead of
        // asserting at once.
        assertTrue(host.waitFor(() -> !lit(panel, R.id.led1) && lit(panel, R.id.led3) && lit(panel, R.id.led6)));
        assertTrue(lit(panel, R.id.led2));
        assertEquals(false, lit(panel, R.id.led5));

        // running on petrol: the switch asks for gas
        panel.panelView.currentSwitcher.performClick();
        // The click sends the action asynchronously, so wait until it reaches the controller.
        assertTrue(host.waitFor(() -> !controller.getReceived(ControllerStandIn.ACTION).isEmpty()));
        assertArrayEquals(new byte[] {0x07}, controller.getReceived(ControllerStandIn.ACTION).get(0));

        // running on gas (system state 5): the switch goes back to petrol
        controller.setBytes(ControllerStandIn.READINGS, SYSTEM_STATE, 5);
        // Waiting for two more loop reads ensures one started after system state 5 was set; a read
        // already in flight may still carry the old byte.
        int loops = controller.getReceived(ControllerStandIn.READINGS).size();
        assertTrue(host.waitFor(() -> controller.getReceived(ControllerStandIn.READINGS).size() >= loops + 2));
        panel.panelView.currentSwitcher.performClick();
        assertTrue(host.waitFor(() -> controller.getReceived(ControllerStandIn.ACTION).size() == 2));
        // The second action, 0x0a, asks for petrol, where the first, 0x07, asked for gas.
        assertArrayEquals(new byte[] {0x0a}, controller.getReceived(ControllerStandIn.ACTION).get(1));
    }

    @Test
    public void switchWhileNotConnectedAsksToConnectFirst() {
        host.start(controller);
        DriverPanelActivity panel = host.openTile(R.id.driverPanelTile, DriverPanelActivity.class);

        panel.panelView.currentSwitcher.performClick();
        // The toast is only posted by the click; this step shows it.
        host.step();

        assertEquals("Connect to the controller first", ShadowToast.getTextOfLatestToast());
        // Nothing may reach the controller while not connected.
        assertTrue(controller.getReceived(ControllerStandIn.ACTION).isEmpty());
    }

    @Test
    public void panelTypeFromTheConfigurationPicksThePanel() {
        // Type 4 picks the DG7 RGB panel, which also has the LedState view.
        controller.setBytes(ControllerStandIn.CONFIGURATION, PANEL_TYPE, 4);   // DG7 RGB

        DriverPanelActivity panel = connectAndOpenDriverPanel();

        assertTrue(panel.panelView.currentSwitcher instanceof DG7);
        assertTrue(panel.findViewById(R.id.LedState) != null);
    }
}
