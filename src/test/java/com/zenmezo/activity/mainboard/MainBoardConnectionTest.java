package com.zenmezo.activity.mainboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmezo.AppHost;
import com.zenmezo.BTconnection.BTSingleActionIntentService;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionEvent;
import com.zenmezo.StateManager;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.basic.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ControllerStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainBoardConnectionTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    /**
     * Runs after each test, pass or fail, so the host a test started does not outlive it.
     */
    @After
    public void tearDown() {
        host.shutdown();
    }

    /**
     * Reads the text of a view on the board activity; the id must name a TextView, or the cast
     * throws.
     */
    private String shown(int id) {
        return ((TextView) host.board().findViewById(id)).getText().toString();
    }

    /**
     * Counts ACTION_SEND_LOOP intents at list positions from `from` onward, skipping other
     * actions. With a list size of 3 taken earlier and two loop intents added after it, the result
     * is 2.
     */
    private int loopsSince(int from) {
        int loops = 0;
        for (int i = from; i < host.getServiceIntents().size(); i++) {
            if (BTSingleActionIntentService.ACTION_SEND_LOOP.equals(host.getServiceIntents().get(i).getAction())) {
                loops++;
            }
        }
        return loops;
    }

    @Test
    public void connectShowsTheControllerAndRunsTheLoopUntilDisconnect() {
        host.start(new ControllerStandIn());
        host.connect();
        // Taken after connect, so only loop requests sent after connecting are counted; waiting
        // for two shows the loop repeats rather than sending once.
        int sent = host.getServiceIntents().size();
        assertTrue(host.waitFor(() -> loopsSince(sent) >= 2));

        assertEquals(DeviceConnectionState.CONNECTED, AppHost.connectionState());
        assertEquals("Connected", shown(R.id.pairBTDeviceBTN));
        // The info view must show StateManager's device info, formatted with the board as its
        // context.
        assertEquals(StateManager.getInstance().getInfo().toDisplayString(host.board()), shown(R.id.deviceInfoTV));

        // Clicking the pair button while connected disconnects; the state changes asynchronously,
        // hence the wait.
        host.board().findViewById(R.id.pairBTDeviceBTN).performClick();
        assertTrue(host.waitFor(() -> AppHost.connectionState() == DeviceConnectionState.NOT_CONNECTED));
        assertFalse(StateManager.getInstance().isConnected());
        assertEquals("Not connected", shown(R.id.pairBTDeviceBTN));
        assertEquals("---", shown(R.id.deviceInfoTV));
    }

    @Test
    public void controllerThatDoesNotAnswerEndsInFailedToConnect() {
        host.start(null);

        host.chooseController();

        // Both conditions are checked in the same wait, because the button text may update after
        // the state does.
        assertTrue(host.waitFor(() -> AppHost.connectionState() == DeviceConnectionState.FAILED_TO_CONNECT
                && "Not connected".equals(shown(R.id.pairBTDeviceBTN))));
        assertFalse(StateManager.getInstance().isConnected());
    }

    @Test
    public void withBluetoothOffOrNothingPairedTheListIsEmptyAndPairingGoesToTheSettings() {
        host.start(new ControllerStandIn());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is switched off through the shadow before the list opens, so the list has no
        // devices to show.
        shadowOf(adapter).setEnabled(false);
        assertEquals(0, host.openDeviceList().getCount());
        ((BTDevicesListDialogFragment) host.board().getSupportFragmentManager()
                .findFragmentByTag("BTDevicesListDialogFragment")).dismiss();
        // The dialog is dismissed and the looper stepped, so the next openDeviceList builds a new
        // list rather than reusing this one.
        host.step();

        shadowOf(adapter).setEnabled(true);
        // Adapter on but with an empty bonded set: the list is still empty.
        shadowOf(adapter).setBondedDevices(Collections.<BluetoothDevice>emptySet());
        ListView devices = host.openDeviceList();
        assertEquals(0, devices.getCount());
        devices.getRootView().findViewById(R.id.searchDevicesBTN).performClick();
        host.step();

        // The search button leaves the app for the system Bluetooth settings, and the connection
        // state is untouched.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, host.getForeignActivities().get(0).getAction());
        assertEquals(DeviceConnectionState.NOT_CONNECTED, AppHost.connectionState());
    }

    @Test
    public void aStateChangeStillPostedWhenTheViewGoesIsDroppedAndTheStateShownAgainOnReturn() {
        host.start(new ControllerStandIn());
        FragmentManager fragments = host.board().getSupportFragmentManager();
        Fragment board = fragments.findFragmentById(R.id.container);

        // The event is posted just before the board fragment is detached, and the looper runs
        // while the fragment is detached.
        BusProvider.getBus().post(new DeviceConnectionEvent(DeviceConnectionState.NOT_CONNECTED));
        fragments.beginTransaction().detach(board).commit();
        fragments.executePendingTransactions();
        host.step();

        fragments.beginTransaction().attach(board).commit();
        fragments.executePendingTransactions();
        host.step();
        // Checked only after reattaching, so this shows the restored view displays the current
        // state.
        assertEquals("Not connected", shown(R.id.pairBTDeviceBTN));
    }
}
