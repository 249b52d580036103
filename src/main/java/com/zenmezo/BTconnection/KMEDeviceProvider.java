/*
 * Holds the Bluetooth device the app talks to as a lazily created singleton and checks whether
 * that device is bonded, showing the user a toast when it is not.
 */
package com.zenmezo.BTconnection;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.zenmezo.basic.R;

public class KMEDeviceProvider {
    private static KMEDeviceProvider instance;
    private BluetoothDevice device;

    public static KMEDeviceProvider getInstance() {
        if (instance == null) {
            instance = new KMEDeviceProvider();
        }
        return instance;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * The toast is posted through the given handler, so it shows on that handler's thread even
     * when this is called from a worker, while the return value comes back at once.
     */
    public boolean ensureBonded(final Context context, Handler handler) {

        if (!isBonded()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, context.getString(R.string.toast_mainboard_no_connection),
                                   Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        } else {
            return true;
        }

    }

    /**
     * A device that was never set counts as not bonded.
     */
    public boolean isBonded() {
        return device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

}
