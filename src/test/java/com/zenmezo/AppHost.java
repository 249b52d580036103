package com.zenmezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionStateHolder;
import com.zenmezo.activity.StartActivitiy;
import com.zenmezo.activity.mainboard.MainBoardActivity;
import com.zenmezo.basic.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ControllerStandIn;

/**
 * Does the host's part for the app under Robolectric, which neither follows startActivity nor runs
 * services: it opens the activities the app starts, hands the service intents to one live instance
 * per service class (created again once the last one stopped itself, as Android does), and lets
 * the main looper's clock run alongside real time, so the service threads and the app's timers
 * both move on. It also does what the user does on the way to a screen: start the app with the
 * controller stand-in behind the paired device, connect from the main board, open a tile.
 */
public final class AppHost {

    private static final long STEP_MS = 10;
    /** Limit of a wait for the app: generous, as the machine may be slow and loaded. */
    public static final long WAIT_MS = 120000;

    private StandInLink link;
    private ControllerStandIn controller;

    private final Map<Class<?>, Service> services = new HashMap<>();
    private final Map<Class<?>, Integer> lastStartIds = new HashMap<>();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /** Intents for activities outside the app, such as the system's Bluetooth settings. */
    private final List<Intent> foreignActivities = new ArrayList<>();
    private final List<Intent> serviceIntents = new ArrayList<>();

    public <T extends Activity> T launch(Class<T> activityClass) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
        activities.add(controller);
        return controller.get();
    }

    /**
     * One host step: started activities and services are handled, stopped services are
     * destroyed, and real and looper time move on by a few milliseconds.
     */
    public void step() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            openActivity(intent);
        }
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            startService(intent);
        }
        reapStoppedServices();
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
    }

    /**
     * Steps until the condition holds; false if it still fails after the timeout (host time).
     */
    private boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        for (long waited = 0; waited < timeoutMs; waited += STEP_MS) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        return condition.getAsBoolean();
    }

    /**
     * Steps until the condition holds or the generous limit passed; false if it still fails.
     */
    public boolean waitFor(BooleanSupplier condition) {
        return runUntil(condition, WAIT_MS);
    }

    /**
     * Starts the app from its launcher with the controller stand-in behind the only paired
     * Bluetooth device (null: a paired device that never answers), and waits for the main board,
     * once the start has killed any socket left from before (so the state is NOT_CONNECTED before
     * the user can press anything).
     */
    public MainBoardActivity start(ControllerStandIn controller) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                                  "0123456789abcdef");
        BluetoothDevice device = StandInLink.pairController("00:11:22:33:44:55");
        shadowOf(device).setName("Gas controller");
        this.controller = controller;
        link = controller == null ? null : StandInLink.attach(controller);
        launch(StartActivitiy.class);
        await("the main board", () -> board() != null && board().findViewById(R.id.pairBTDeviceBTN) != null
                && connectionState() == DeviceConnectionState.NOT_CONNECTED);
        return board();
    }

    public MainBoardActivity board() {
        return activity(MainBoardActivity.class);
    }

    /** The main board's pair button, then the list of paired devices it shows. */
    public ListView openDeviceList() {
        board().findViewById(R.id.pairBTDeviceBTN).performClick();
        await("the device list", () -> deviceList() != null);
        return deviceList();
    }

    private ListView deviceList() {
        DialogFragment dialog = (DialogFragment) board().getSupportFragmentManager()
                .findFragmentByTag("BTDevicesListDialogFragment");
        return dialog == null || dialog.getDialog() == null ? null
                : (ListView) dialog.getDialog().findViewById(R.id.listView);
    }

    /** Picks the controller, the first paired device, in the device list. */
    public void chooseController() {
        ListView devices = openDeviceList();
        devices.performItemClick(null, 0, devices.getItemIdAtPosition(0));
    }

    /**
     * Connects as the user does (pair button, device list, the controller) and waits for
     * CONNECTED and for a loop cycle to have read the readings after init.
     */
    public void connect() {
        chooseController();
        await("CONNECTED", () -> connectionState() == DeviceConnectionState.CONNECTED
                && controller.getReceived(ControllerStandIn.READINGS).size() >= 2);
    }

    /** A main board tile, clicked, and the screen it opens. */
    public <T extends Activity> T openTile(int tile, Class<T> activityClass) {
        board().findViewById(tile).performClick();
        await(activityClass.getSimpleName(), () -> activity(activityClass) != null);
        return activity(activityClass);
    }

    public static DeviceConnectionState connectionState() {
        return DeviceConnectionStateHolder.getInstance().produceAnswer().getState();
    }

    /**
     * A test's own call: the stand-in becomes a G4 Pro with the premium OBD feature and an OBD
     * adapter on it, so the app starts its OBD sub-module. The stand-in never reports it by itself.
     */
    public static void enableObd(ControllerStandIn controller) {
        // status: an OBD adapter is connected; application type 3: G4 Pro; features: OBD
        controller.setBytes(ControllerStandIn.DEVICE_STATE, 3, 1, 3, 1);
    }

    /**
     * What a write changed in a section: each offset whose byte differs, with its new value
     * ("offset=value"); a change of length is listed first.
     */
    public static List<String> changes(byte[] before, byte[] after) {
        List<String> changes = new ArrayList<>();
        if (before.length != after.length) {
            changes.add("length=" + after.length);
        }
        for (int i = 0; i < Math.min(before.length, after.length); i++) {
            if (before[i] != after[i]) {
                changes.add(i + "=" + (after[i] & 0xFF));
            }
        }
        return changes;
    }

    private void await(String what, BooleanSupplier condition) {
        if (!waitFor(condition)) {
            throw new AssertionError("no " + what + " after " + WAIT_MS + " ms; connection " + connectionState());
        }
    }

    public <T extends Activity> T activity(Class<T> activityClass) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activityClass.isInstance(activities.get(i).get())) {
                return activityClass.cast(activities.get(i).get());
            }
        }
        return null;
    }

    public List<Intent> getForeignActivities() {
        return foreignActivities;
    }

    /**
     * Every service intent handed on so far, oldest first.
     */
    public List<Intent> getServiceIntents() {
        return serviceIntents;
    }

    /**
     * Closes the activities, newest first, destroys the live services, which ends their worker
     * threads, and takes the stand-in off the socket.
     */
    public void shutdown() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).get().isDestroyed()) {
                activities.get(i).pause().stop().destroy();
            }
        }
        activities.clear();
        for (Service service : services.values()) {
            service.onDestroy();
            try {
                worker(service).join(10000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        services.clear();
        if (link != null) {
            link.detach();
        }
    }

    @SuppressWarnings("unchecked")
    private void openActivity(Intent intent) {
        if (intent.getComponent() == null) {
            foreignActivities.add(intent);
            return;
        }
        try {
            Class<? extends Activity> activityClass =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activities.add(Robolectric.buildActivity(activityClass, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> serviceClass =
                    (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Service service = services.get(serviceClass);
            if (service == null) {
                service = Robolectric.buildService(serviceClass, intent).create().get();
                services.put(serviceClass, service);
            }
            int startId = lastStartIds.getOrDefault(serviceClass, 0) + 1;
            lastStartIds.put(serviceClass, startId);
            serviceIntents.add(intent);
            service.onStartCommand(intent, 0, startId);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A service stops when it stopped itself with its latest start id, or when it shut its worker
     * down (stopSelf without an id).
     */
    private void reapStoppedServices() {
        for (Map.Entry<Class<?>, Service> entry : new ArrayList<>(services.entrySet())) {
            Service service = entry.getValue();
            boolean stopped = shadowOf(service).isStoppedBySelf()
                    && (shadowOf(service).getStopSelfId() == lastStartIds.get(entry.getKey()) || workerQuit(service));
            if (stopped) {
                service.onDestroy();
                services.remove(entry.getKey());
            }
        }
    }

    private static boolean workerQuit(Service service) {
        return !worker(service).isAlive();
    }

    private static Thread worker(Service service) {
        try {
            Field field = SingleActionIntentService.class.getDeclaredField("looper");
            field.setAccessible(true);
            return ((Looper) field.get(service)).getThread();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
