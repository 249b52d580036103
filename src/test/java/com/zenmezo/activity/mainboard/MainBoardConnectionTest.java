package com.zenmezo.activity.mainboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmezo.AppHost;
import com.zenmezo.BTconnection.BTSingleActionIntentService;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionStateHolder;
import com.zenmezo.StandInLink;
import com.zenmezo.StateManager;
import com.zenmezo.activity.StartActivitiy;
import com.zenmezo.basic.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ControllerStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainBoardConnectionTest {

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
        // the kill of a socket left from before is done before the user can press anything
        host.runUntil(() -> board() != null && board().getView() != null
                && state() == DeviceConnectionState.NOT_CONNECTED, 10000);
    }

    @After
    public void tearDown() {
        host.shutdown();
        link.detach();
    }

    private MainBoardFragment board() {
        MainBoardActivity activity = host.activity(MainBoardActivity.class);
        return activity == null ? null
                : (MainBoardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private BTDevicesListDialogFragment deviceList() {
        return (BTDevicesListDialogFragment) host.activity(MainBoardActivity.class).getSupportFragmentManager()
                .findFragmentByTag("BTDevicesListDialogFragment");
    }

    private ListView openDeviceList() {
        board().pairDeviceButton.performClick();
        host.runUntil(() -> deviceList() != null && deviceList().getDialog() != null, 5000);
        return (ListView) deviceList().getDialog().findViewById(R.id.listView);
    }

    private void chooseController() {
        ListView devices = openDeviceList();
        devices.performItemClick(null, 0, devices.getItemIdAtPosition(0));
    }

    private void connect() {
        chooseController();
        host.runUntil(() -> state() == DeviceConnectionState.CONNECTED, 20000);
    }

    private DeviceConnectionState state() {
        return DeviceConnectionStateHolder.getInstance().produceAnswer().getState();
    }

    private String shown(int id) {
        return ((TextView) board().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void startConnectsToTheChosenControllerAndShowsItsModel() {
        connect();
        int sent = host.getServiceIntents().size();
        host.runUntil(() -> loopsSince(sent) >= 2, 10000);

        assertEquals(DeviceConnectionState.CONNECTED, state());
        assertEquals("Connected", shown(R.id.pairBTDeviceBTN));
        assertEquals(StateManager.getInstance().getInfo().toDisplayString(board().getContext()), shown(R.id.deviceInfoTV));
        assertTrue(loopsSince(sent) >= 2);
    }

    @Test
    public void disconnectReturnsToNotConnected() {
        connect();

        board().pairDeviceButton.performClick();
        host.runUntil(() -> state() == DeviceConnectionState.NOT_CONNECTED, 10000);

        assertEquals(DeviceConnectionState.NOT_CONNECTED, state());
        assertFalse(StateManager.getInstance().isConnected());
        assertEquals("Not connected", shown(R.id.pairBTDeviceBTN));
        assertEquals("---", shown(R.id.deviceInfoTV));
    }

    @Test
    public void controllerThatDoesNotAnswerEndsInFailedToConnect() {
        link.detach();

        chooseController();
        host.runUntil(() -> state() == DeviceConnectionState.FAILED_TO_CONNECT, 20000);

        assertEquals(DeviceConnectionState.FAILED_TO_CONNECT, state());
        assertFalse(StateManager.getInstance().isConnected());
        assertEquals("Not connected", shown(R.id.pairBTDeviceBTN));
    }

    @Test
    public void withBluetoothOffOrNothingPairedTheListIsEmptyAndPairingGoesToTheSettings() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        assertEquals(0, openDeviceList().getCount());
        deviceList().dismiss();
        host.step();

        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.<BluetoothDevice>emptySet());
        assertEquals(0, openDeviceList().getCount());

        deviceList().getDialog().findViewById(R.id.searchDevicesBTN).performClick();
        host.step();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, host.getForeignActivities().get(0).getAction());
        assertEquals(DeviceConnectionState.NOT_CONNECTED, state());
    }

    private int loopsSince(int from) {
        int loops = 0;
        for (int i = from; i < host.getServiceIntents().size(); i++) {
            if (BTSingleActionIntentService.ACTION_SEND_LOOP.equals(host.getServiceIntents().get(i).getAction())) {
                loops++;
            }
        }
        return loops;
    }
}
