package com.zenmezo.BTconnection.socketConnectionWorkaround;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.lang.reflect.Method;

/**
 * A second socket to the device of a socket that failed to connect, made on RFCOMM channel 1
 * through the hidden createRfcommSocket(int).
 */
public class FallbackBluetoothSocket extends NativeBluetoothSocket {

    public FallbackBluetoothSocket(BluetoothSocket failedSocket) throws FallbackException {
        super(createFallbackSocket(failedSocket));
    }

    private static BluetoothSocket createFallbackSocket(BluetoothSocket failedSocket) throws FallbackException {
        try {
            BluetoothDevice device = failedSocket.getRemoteDevice();
            // The method is looked up by reflection because it is not part of the public API.
            Method m = device.getClass().getMethod("createRfcommSocket", new Class[] { int.class });
            // The channel is always 1, whatever channel the failed socket used.
            return (BluetoothSocket) m.invoke(device, 1);
        } catch (Exception e) {
            // Every reflection failure, including a missing method, becomes the cause here.
            throw new FallbackException(e);
        }
    }
}
