package com.zenmezo;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmezo.BTconnection.BTSingleActionIntentService;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.basic.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import standin.ControllerStandIn;

/**
 * Starts the app here, under Robolectric, against the controller stand-in: AppHost starts it from
 * the launcher with the stand-in behind the paired device and does the host's part; the device is
 * chosen in the device list as a user would, and what the main board shows is printed until the
 * loop has run a few cycles. Run with {@code mvn -q test-compile exec:exec@start}; not a test,
 * so surefire leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final int LOOP_CYCLES = 3;

    private final AppHost host = new AppHost();
    private String lastShown = "";

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's main thread is not a daemon, so the JVM would not end by itself.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        try {
            host.start(new ControllerStandIn());
            show();

            ListView devices = host.openDeviceList();
            System.out.println("device list: " + devices(devices));
            devices.performItemClick(null, 0, devices.getItemIdAtPosition(0));

            int loops = 0;
            for (long waited = 0; loops < LOOP_CYCLES && waited < AppHost.WAIT_MS; waited += 10) {
                int sent = host.getServiceIntents().size();
                host.step();
                for (int i = sent; i < host.getServiceIntents().size(); i++) {
                    if (BTSingleActionIntentService.ACTION_SEND_LOOP.equals(host.getServiceIntents().get(i).getAction())) {
                        loops++;
                        System.out.println("loop cycle " + loops);
                    }
                }
                show();
            }
            assertEquals("the main board did not reach CONNECTED", DeviceConnectionState.CONNECTED, AppHost.connectionState());
        } finally {
            host.shutdown();
        }
    }

    private View board() {
        return host.board().getWindow().getDecorView();
    }

    private static List<String> devices(ListView list) {
        List<String> devices = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            BluetoothDevice device = (BluetoothDevice) list.getItemAtPosition(i);
            devices.add(device.getName() + " " + device.getAddress());
        }
        return devices;
    }

    /**
     * Prints the main board whenever what it shows changed.
     */
    private void show() {
        View board = board();
        StringBuilder shown = new StringBuilder()
                .append("connection: ").append(text(board, R.id.pairBTDeviceBTN))
                .append(" (").append(AppHost.connectionState()).append(")\n")
                .append("controller: ").append(text(board, R.id.deviceInfoTV).replace("\n", " ")).append("\n")
                .append("state bar: ").append(text(board, R.id.stateBarTV)).append(" | ")
                .append(text(board, R.id.stateBarConnectionTV)).append("\n")
                .append("tiles:");
        for (int id : new int[]{R.id.readingsTile, R.id.confiTile, R.id.diagnosticTile, R.id.autosetupTile,
                                R.id.driverPanelTile}) {
            shown.append(" [").append(tileText((ViewGroup) board.findViewById(id))).append("]");
        }
        if (!shown.toString().equals(lastShown)) {
            lastShown = shown.toString();
            System.out.println("--- main board\n" + lastShown);
        }
    }

    private static String text(View board, int id) {
        return ((TextView) board.findViewById(id)).getText().toString();
    }

    private static String tileText(ViewGroup tile) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < tile.getChildCount(); i++) {
            View child = tile.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                text.append(text.length() == 0 ? "" : " ").append(((TextView) child).getText());
            }
        }
        return text.toString();
    }
}
