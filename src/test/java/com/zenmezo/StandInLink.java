package com.zenmezo;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.zenmezo.BTconnection.BluetoothSocketHolder;
import com.zenmezo.BTconnection.socketConnectionWorkaround.BluetoothSocketWrapper;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;

import standin.ControllerStandIn;

/**
 * Puts the controller stand-in behind the Bluetooth socket the app opens under Robolectric: a
 * watcher thread serves every socket the app's BluetoothSocketHolder takes, through the shadow
 * socket's pipes, one serving thread per socket.
 */
public final class StandInLink {

    private final ControllerStandIn standIn;
    private final Thread watcher;
    /**
     * Only the watcher thread reads and writes served and server, so they need no locking.
     */
    private BluetoothSocket served;
    private Thread server;

    private StandInLink(ControllerStandIn standIn) {
        this.standIn = standIn;
        this.watcher = new Thread(this::watch, "StandInLink");
        // Daemon threads, so a test that never detaches does not keep the JVM running.
        this.watcher.setDaemon(true);
    }

    /**
     * Turns Bluetooth on and makes the controller a bonded device, the only one paired.
     */
    public static BluetoothDevice pairController(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        // The single bonded device, so the app finds nothing else among the paired devices.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    /**
     * Serves every socket the app connects from now on, until detach.
     */
    public static StandInLink attach(ControllerStandIn standIn) {
        StandInLink link = new StandInLink(standIn);
        link.watcher.start();
        return link;
    }

    public void detach() {
        // Ending the watcher also interrupts the current server thread, in watch's finally block.
        watcher.interrupt();
    }

    private void watch() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                BluetoothSocketWrapper wrapper = BluetoothSocketHolder.getInstance().getSocketWrapper();
                // There is no wrapper until the app first connects.
                BluetoothSocket socket = wrapper == null ? null : wrapper.getUnderlyingSocket();
                // Identity, not equals, tells a new socket from the one already served.
                if (socket != null && socket != served) {
                    if (server != null) {
                        // A new socket interrupts the old server before the new one starts.
                        server.interrupt();
                    }
                    served = socket;
                    server = new Thread(() -> serve(socket), "ControllerStandIn");
                    server.setDaemon(true);
                    server.start();
                }
                // Polled every 5 ms, so a socket taken and replaced within one poll is never
                // served.
                Thread.sleep(5);
            }
        } catch (InterruptedException e) {
            // detached
        } finally {
            if (server != null) {
                server.interrupt();
            }
        }
    }

    /**
     * A pipe whose last writer thread ended throws until the app writes again from another
     * thread, so serving is retried until the app ends the stream or the socket is replaced.
     */
    private void serve(BluetoothSocket socket) {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                standIn.serve(shadowOf(socket).getOutputStreamSink(),
                              new Replies(shadowOf(socket).getInputStreamFeeder(), (PipedInputStream) socket.getInputStream()));
                // A normal return means the app ended the stream, and this socket is not served
                // again.
                return;
            } catch (InterruptedIOException e) {
                return;
            } catch (IOException e) {
                try {
                    // Retries every 20 ms until the app writes from a live thread again.
                    Thread.sleep(20);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    /**
     * The app's end of the reply pipe refuses bytes once the thread that last read it has ended,
     * as a service's worker does when the service stops. The reply is then written after a thread
     * of the link has taken the reading side over (with a read it gives up at once, so no byte is
     * taken); the app's next worker reads the reply.
     */
    private static final class Replies extends OutputStream {
        private final PipedOutputStream feeder;
        private final PipedInputStream appSide;

        Replies(PipedOutputStream feeder, PipedInputStream appSide) {
            this.feeder = feeder;
            this.appSide = appSide;
        }

        @Override
        public void write(int b) throws IOException {
            // Single bytes go through the array write so they get the same retry.
            write(new byte[] {(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            try {
                feeder.write(b, off, len);
            } catch (IOException e) {
                // One claim and one retry. A second failure reaches serve, which retries after 20
                // ms.
                claimReadSide();
                feeder.write(b, off, len);
            }
        }

        @Override
        public void flush() throws IOException {
            feeder.flush();
        }

        private void claimReadSide() throws IOException {
            CountDownLatch done = new CountDownLatch(1);
            // The pipe takes writes while its last reader thread is alive, so this thread reads
            // once to become that reader and is then kept alive for good.
            Thread reader = new Thread(() -> {
                try {
                    appSide.read();
                } catch (IOException e) {
                    // interrupted while waiting: the thread stays the pipe's live reading side
                }
                done.countDown();
                while (true) {
                    // Clears the interrupt so park really blocks instead of returning at once in a
                    // busy loop.
                    Thread.interrupted();
                    LockSupport.park();
                }
            }, "StandInLink reader");
            reader.setDaemon(true);
            reader.start();
            try {
                // Interrupts only once the reader waits inside read (TIMED_WAITING) or read has
                // already ended.
                while (reader.getState() != Thread.State.TIMED_WAITING && done.getCount() > 0) {
                    Thread.sleep(1);
                }
                reader.interrupt();
                // Waits until read has returned, so the retried write comes after the takeover.
                done.await();
            } catch (InterruptedException e) {
                // serve ends on this instead of retrying.
                throw new InterruptedIOException();
            }
        }
    }
}
