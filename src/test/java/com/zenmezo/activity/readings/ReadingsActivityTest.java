package com.zenmezo.activity.readings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmezo.AppHost;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionStateHolder;
import com.zenmezo.StandInLink;
import com.zenmezo.activity.StartActivitiy;
import com.zenmezo.activity.mainboard.MainBoardActivity;
import com.zenmezo.activity.readings.obdReadings.ObdReadingsInfo;
import com.zenmezo.basic.R;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.module.G4.VersionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ControllerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ReadingsActivityTest {

    // Offsets in the readings section A: injection times of cylinder 1 (petrol, then gas 16 bytes
    // later), RPM and supply voltage, each two bytes, high byte first.
    private static final int PETROL_TIME_1 = 0;
    private static final int GAS_TIME_1 = 16;
    private static final int RPM = 32;
    private static final int SUPPLY_VOLTAGE = 50;

    private final ControllerStandIn controller = new ControllerStandIn();
    private final AppHost host = new AppHost();
    private StandInLink link;

    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                                  "0123456789abcdef");
        StandInLink.pairController("00:11:22:33:44:55");
        link = StandInLink.attach(controller);
        host.launch(StartActivitiy.class);
        host.runUntil(() -> host.activity(MainBoardActivity.class) != null
                && host.activity(MainBoardActivity.class).findViewById(R.id.readingsTile) != null, 5000);
    }

    @After
    public void tearDown() {
        host.shutdown();
        link.detach();
    }

    private void connect() {
        MainBoardActivity board = host.activity(MainBoardActivity.class);
        board.findViewById(R.id.pairBTDeviceBTN).performClick();
        host.runUntil(() -> board.getSupportFragmentManager().findFragmentByTag("BTDevicesListDialogFragment") != null, 5000);
        ListView devices = (ListView) ((DialogFragment) board.getSupportFragmentManager()
                .findFragmentByTag("BTDevicesListDialogFragment")).getDialog().findViewById(R.id.listView);
        devices.performItemClick(null, 0, devices.getItemIdAtPosition(0));
        host.runUntil(() -> DeviceConnectionStateHolder.getInstance().produceAnswer().getState()
                == DeviceConnectionState.CONNECTED, 20000);
    }

    /** The main board's Readings tile, as the user opens the screen. */
    private ReadingsActivity openReadings() {
        host.activity(MainBoardActivity.class).findViewById(R.id.readingsTile).performClick();
        host.runUntil(() -> host.activity(ReadingsActivity.class) != null, 5000);
        return host.activity(ReadingsActivity.class);
    }

    private void setReading(int offset, int high, int low) {
        byte[] readings = controller.getSection(ControllerStandIn.READINGS);
        readings[offset] = (byte) high;
        readings[offset + 1] = (byte) low;
        controller.setSection(ControllerStandIn.READINGS, readings);
    }

    private static String shown(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void controllerReadingsAreShownAndFollowTheNextLoopCycle() {
        Configuration configuration = new Configuration(new VersionManager());
        configuration.deserialize(controller.getSection(ControllerStandIn.CONFIGURATION));
        configuration.getCylindersCount().setInt(4);
        controller.setSection(ControllerStandIn.CONFIGURATION, configuration.serialize());
        setReading(PETROL_TIME_1, 0x02, 0xEC);          // 748 ticks of 1/187 ms
        setReading(GAS_TIME_1, 0x03, 0xA7);             // 935 ticks
        setReading(RPM, 0x0B, 0xB8);                    // 3000
        setReading(SUPPLY_VOLTAGE, 0x05, 0x32);         // 13.30 V
        connect();

        ReadingsActivity readings = openReadings();
        assertTrue(host.runUntil(() -> shown(readings.findViewById(R.id.rpmTV)).equals("3000"), 5000));
        assertEquals("13.3", shown(readings.findViewById(R.id.voltageTV)));
        TableLayout table = (TableLayout) readings.findViewById(R.id.injectionTable);
        TableRow cylinder1 = (TableRow) table.getChildAt(1);
        assertEquals("4.00", shown(cylinder1.getChildAt(1)));
        assertEquals("5.00", shown(cylinder1.getChildAt(2)));
        assertEquals(View.VISIBLE, table.getChildAt(4).getVisibility());
        assertEquals(View.GONE, table.getChildAt(5).getVisibility());
        // the controller has no premium feature enabled: no OBD page while connected
        assertEquals(1, ((ViewPager) readings.findViewById(R.id.pager)).getAdapter().getCount());

        setReading(RPM, 0x0C, 0x1C);                    // 3100
        assertTrue(host.runUntil(() -> shown(readings.findViewById(R.id.rpmTV)).equals("3100"), 5000));
    }

    @Test
    public void obdPageListsTheParametersAndOpensItsInfo() {
        ReadingsActivity readings = openReadings();
        ViewPager pager = (ViewPager) readings.findViewById(R.id.pager);
        assertEquals("OBD", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        host.step();

        ListView parameters = (ListView) readings.findViewById(R.id.readingsObdList);
        assertTrue(parameters.getCount() > 0);
        readings.findViewById(R.id.BtnObdTeacher).performClick();
        host.step();
        assertNotNull(host.activity(ObdReadingsInfo.class));
    }
}
