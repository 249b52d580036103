/*
 * Passes stream, connect and close calls straight to one platform socket, and adds a dead flag
 * that stopConnection raises for good.
 */
package com.zenmezo.BTconnection.socketConnectionWorkaround;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NativeBluetoothSocket implements BluetoothSocketWrapper {

    private final BluetoothSocket socket;
    /**
     * Declared volatile, so a stop made on one thread is seen by a connect on another.
     */
    private volatile boolean dead = false;

    public NativeBluetoothSocket(BluetoothSocket socket) {
        this.socket = socket;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Override
    public void connect() throws IOException, DeadSocketException {
        // Only connect checks the flag; stopConnection neither closes the socket nor interrupts a
        // connect already under way.
        if (dead) {
            throw new DeadSocketException();
        }
        socket.connect();
    }

    @Override
    public void close() throws IOException, InterruptedException {
        socket.close();
    }

    @Override
    public BluetoothSocket getUnderlyingSocket() {
        return socket;
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    public void stopConnection() {
        dead = true;
    }
}
