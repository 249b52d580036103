package com.zenmezo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmezo.BTconnection.BTSingleActionIntentService;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionStateHolder;
import com.zenmezo.activity.StartActivitiy;
import com.zenmezo.activity.mainboard.MainBoardActivity;
import com.zenmezo.basic.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ControllerStandIn;

/**
 * Starts the app here, under Robolectric, against the controller stand-in: a paired Bluetooth
 * device with the stand-in behind it, the launcher activity, the host's part done by AppHost, the
 * device chosen in the device list as a user would, and what the main board shows printed until
 * the loop has run a few cycles. Run with {@code mvn -q test-compile exec:exec@start}; not a test,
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
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                                  "0123456789abcdef");
        BluetoothDevice device = StandInLink.pairController("00:11:22:33:44:55");
        shadowOf(device).setName("Gas controller");
        StandInLink link = StandInLink.attach(new ControllerStandIn());
        try {
            host.launch(StartActivitiy.class);
            host.runUntil(() -> board() != null, 5000);
            show();

            board().findViewById(R.id.pairBTDeviceBTN).performClick();
            host.runUntil(() -> deviceList() != null, 5000);
            System.out.println("device list: " + devices());
            deviceList().performItemClick(null, 0, deviceList().getItemIdAtPosition(0));

            int loops = 0;
            for (long waited = 0; loops < LOOP_CYCLES && waited < 30000; waited += 10) {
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
            assertEquals("the main board did not reach CONNECTED", DeviceConnectionState.CONNECTED,
                         DeviceConnectionStateHolder.getInstance().produceAnswer().getState());
        } finally {
            host.shutdown();
            link.detach();
        }
    }

    private View board() {
        MainBoardActivity activity = host.activity(MainBoardActivity.class);
        return activity == null ? null : activity.findViewById(R.id.pairBTDeviceBTN) == null ? null
                : activity.getWindow().getDecorView();
    }

    private ListView deviceList() {
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) host.activity(
                MainBoardActivity.class).getSupportFragmentManager().findFragmentByTag("BTDevicesListDialogFragment");
        return dialog == null || dialog.getDialog() == null ? null
                : (ListView) dialog.getDialog().findViewById(R.id.listView);
    }

    private List<String> devices() {
        List<String> devices = new ArrayList<>();
        for (int i = 0; i < deviceList().getCount(); i++) {
            BluetoothDevice device = (BluetoothDevice) deviceList().getItemAtPosition(i);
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
                .append(" (").append(DeviceConnectionStateHolder.getInstance().produceAnswer().getState()).append(")\n")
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
