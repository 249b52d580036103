package com.zenmezo.processing.initialization;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zenmezo.BTconnection.BTSingleActionIntentService;
import com.zenmezo.BTconnection.KMEDeviceProvider;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionEvent;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.StateManager;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.module.ModuleManager;
import com.squareup.otto.Subscribe;

/**
 * Starts the connection to the selected controller and turns the init result into the connection
 * state the screens show.
 */
public class InitManager {

    private static InitManager instance = null;

    /**
     * Toasts asked for while init is sent from the service thread are shown on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean registered = false;

    public static synchronized InitManager getInstance(Context context) {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    /**
     * Called on every start of the application; the manager is put on the bus only once.
     */
    public void initialize() {
        if (!registered) {
            BusProvider.getBus().register(this);
            registered = true;
        }
    }

    /**
     * Without a bonded device nothing is sent. Otherwise the screens show the connecting state
     * until the service reports the init result.
     */
    public void sendInit(Context context) {
        if (!KMEDeviceProvider.getInstance().ensureBonded(context, handler)) {
            return;
        }
        BusProvider.getBus().post(new DeviceConnectionEvent(DeviceConnectionState.INIT_CONNECTION));
        Intent intent = new Intent(context, BTSingleActionIntentService.class);
        intent.setAction(BTSingleActionIntentService.ACTION_SEND_INIT);
        context.startService(intent);
    }

    /**
     * Runs after the socket was killed, so the next init starts the G4 module afresh.
     */
    public void reset() {
        ModuleManager.getInstance().resetG4();
    }

    /**
     * A successful init opens a new session; any other result leaves the device not connected.
     */
    @Subscribe
    public void onInitResult(InitResultStatusEvent event) {
        StateManager.getInstance().setConnected(event.isSuccess());
        if (event.isSuccess()) {
            StateManager.getInstance().sessionCounter.incrementAndGet();
            BusProvider.getBus().post(new DeviceConnectionEvent(DeviceConnectionState.CONNECTED));
        } else {
            BusProvider.getBus().post(new DeviceConnectionEvent(DeviceConnectionState.FAILED_TO_CONNECT));
        }
    }
}
