/*
 * Keeps the app's one Bluetooth socket wrapper and its connection thread, and tears them down on
 * request. disconnect stops the thread and the socket and always marks StateManager as
 * disconnected. Unless it is quiet, it also posts SocketKilledEvent and resets the loop and init
 * managers. requestKillSocket runs that full disconnect on BTSingleActionIntentService's worker
 * instead of on the caller's thread.
 */
package com.zenmezo.BTconnection;

import android.content.Context;
import android.content.Intent;

import com.zenmezo.BTconnection.socketConnectionWorkaround.BluetoothSocketWrapper;
import com.zenmezo.SocketKilledEvent;
import com.zenmezo.StateManager;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.processing.initialization.InitManager;
import com.zenmezo.processing.loop.LoopManager;

import java.io.IOException;

public class BluetoothSocketHolder {
    private static BluetoothSocketHolder instance = null;

    BluetoothSocketWrapper socketWrapper = null;
    Thread connectionThread = null;

    /**
     * Synchronized, so two threads racing to the first call get the same instance.
     */
    public synchronized static BluetoothSocketHolder getInstance() {
        if (instance == null) {
            instance = new BluetoothSocketHolder();
        }
        return instance;
    }

    /**
     * Checks only whether the holder has been created, not whether the socket is open, so it never
     * creates the singleton just to disconnect.
     */
    public static void disconnectIfConnected(Context context) {
        if (instance != null) {
            instance.disconnect(context, false);
        }
    }

    public BluetoothSocketWrapper getSocketWrapper() {
        return socketWrapper;
    }

    public void requestKillSocket(Context context) {
        Intent intent = new Intent(context, BTSingleActionIntentService.class);
        intent.setAction(BTSingleActionIntentService.ACTION_KILL_SOCKET);
        context.startService(intent);
    }

    public void disconnect(Context context, boolean quiet) {
        try {
            if (connectionThread != null) {
                connectionThread.interrupt();
            }
            // stopConnection runs before close. If either one throws, the error is only printed,
            // and finally still clears the wrapper.
            if (socketWrapper != null) {
                socketWrapper.stopConnection();
                socketWrapper.close();
            }

        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {

            // Runs on success and on failure alike, so after any disconnect getSocketWrapper
            // returns null and the state reads as not connected.
            socketWrapper = null;

            StateManager.getInstance().setConnected(false);
            if (!quiet) {
                BusProvider.getBus().post(new SocketKilledEvent());
                LoopManager.getInstance().stopLoop();
                InitManager.getInstance(context).reset();
            }
        }
    }

    public void setSocketWrapper(BluetoothSocketWrapper socketWrapper) {
        this.socketWrapper = socketWrapper;
    }

    public void setConnectionThread(Thread connectionThread) {
        this.connectionThread = connectionThread;
    }
}
