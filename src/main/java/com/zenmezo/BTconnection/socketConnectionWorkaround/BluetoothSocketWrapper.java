package com.zenmezo.BTconnection.socketConnectionWorkaround;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A platform BluetoothSocket behind one interface, so the connector can swap in a fallback socket.
 * A wrapper whose connection was stopped is dead and cannot connect again.
 */
public interface BluetoothSocketWrapper {

    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;

    /**
     * Throws DeadSocketException once stopConnection has been called.
     */
    void connect() throws IOException, DeadSocketException;

    void close() throws IOException, InterruptedException;

    BluetoothSocket getUnderlyingSocket();

    boolean isDead();

    /**
     * Marks the wrapper dead, so any later connect throws DeadSocketException.
     */
    void stopConnection();
}
