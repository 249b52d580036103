/*
 * Sends protocol command frames over an RFCOMM Bluetooth link and opens the link on demand.
 * sendCommand takes the shared wrapper from BluetoothSocketHolder and calls connect() when it is
 * missing or disconnected, then writes the frame and reads the reply. connect() builds a native
 * socket through createSocket and retries on a FallbackBluetoothSocket when the native connect
 * fails. The holder is updated before each attempt. Every failure closes the socket, posts
 * FAILED_TO_CONNECT on the bus and makes sendCommand return null.
 */
package com.zenmezo.BTconnection.protocole;

import android.bluetooth.BluetoothSocket;

import com.zenmezo.BTconnection.BluetoothSocketHolder;
import com.zenmezo.BTconnection.KMEDeviceProvider;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionEvent;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.socketConnectionWorkaround.BluetoothSocketWrapper;
import com.zenmezo.BTconnection.socketConnectionWorkaround.DeadSocketException;
import com.zenmezo.BTconnection.socketConnectionWorkaround.FallbackBluetoothSocket;
import com.zenmezo.BTconnection.socketConnectionWorkaround.FallbackException;
import com.zenmezo.BTconnection.socketConnectionWorkaround.NativeBluetoothSocket;
import com.zenmezo.BTconnection.socketConnectionWorkaround.NoDeviceException;
import com.zenmezo.archUtils.BusProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

public class BluetoothConnector {
	
	/**
	 * Returns a connected wrapper or throws IOException. A NoDeviceException is rethrown unchanged
	 * instead of triggering the fallback.
	 */
	private BluetoothSocketWrapper connect() throws IOException, InterruptedException {
		boolean mCanConnect = true;
		BluetoothSocketWrapper btSocketWrapper = createSocket();
		
		// The wrapper is stored before connecting, so other holders of the socket can see and
		// close it while connect blocks.
		BluetoothSocketHolder.getInstance().setSocketWrapper(btSocketWrapper);
		
		try {
			btSocketWrapper.connect();
		} catch (NoDeviceException e) {
			throw e;
		} catch (IOException e1) {
			// Native connect failed: retry on a fallback socket built from the same underlying socket
			FallbackBluetoothSocket fallbackBluetoothSocket = null;
			try {
				// The native wrapper and its streams are closed before the fallback reuses the
				// same underlying BluetoothSocket.
				btSocketWrapper.close();
				closeSocketStreams(btSocketWrapper);
				fallbackBluetoothSocket = new FallbackBluetoothSocket(btSocketWrapper.getUnderlyingSocket());			
				
				BluetoothSocketHolder.getInstance().setSocketWrapper(fallbackBluetoothSocket);
				
				// The interrupt is checked before the blocking fallback connect, so a cancelled
				// caller does not wait on it.
				if (Thread.currentThread().isInterrupted()) {
					fallbackBluetoothSocket.close();
					throw new IOException("Interupted");
				}
				fallbackBluetoothSocket.connect();
				btSocketWrapper = fallbackBluetoothSocket;
			} catch (FallbackException | IOException e2) {
				e2.printStackTrace();
				if (fallbackBluetoothSocket != null) {
					fallbackBluetoothSocket.close();
				}
				// Clearing the flag sends control to the close and "Could not connect to device"
				// IOException below.
				mCanConnect = false;
			} catch (DeadSocketException e2) {
				e2.printStackTrace();
				fallbackBluetoothSocket.close();
				mCanConnect = false;
			}
		} catch (DeadSocketException e) {
			e.printStackTrace();
			btSocketWrapper.close();
			mCanConnect = false;
		}
		
		if (!mCanConnect) {
			btSocketWrapper.close();
			
			throw new IOException("Could not connect to device");
		}
		
		// The caller gets the socket only after a 300 ms pause, which can itself throw
		// InterruptedException.
		Thread.sleep(300);
		
		return btSocketWrapper;
	}
	
	/**
	 * Each stream is closed in its own try block, so a failure on the input stream still lets the
	 * output stream close. A null wrapper does nothing.
	 */
	private void closeSocketStreams(BluetoothSocketWrapper btSocket) throws IOException {
		if (btSocket != null) {
			if (btSocket.getInputStream() != null) {
				try {
					btSocket.getInputStream().close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (btSocket.getOutputStream() != null) {
				try {
					btSocket.getOutputStream().close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
		}
	}
		
	private BluetoothSocketWrapper createSocket() throws IOException {
		// This is the standard Serial Port Profile UUID, used only when the reflective call fails.
		UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothSocket socket = null;
		
		// With no selected device, the method throws before any socket is created.
		if (KMEDeviceProvider.getInstance().getDevice() == null) {
			throw new NoDeviceException();
		} else {
			// Try the hidden createRfcommSocket(int) first, otherwise use the serial port service record
			try {
				// Calls the createRfcommSocket(int) method through reflection on channel 1. Any
				// exception, such as a missing method or a failed invoke, falls back to the
				// service-record socket.
				Method m = KMEDeviceProvider.getInstance().getDevice().getClass().getMethod("createRfcommSocket", new Class[] { int.class });
				socket = (BluetoothSocket) m.invoke(KMEDeviceProvider.getInstance().getDevice(), 1);
			} catch (Exception e) {
				e.printStackTrace();
				socket = KMEDeviceProvider.getInstance().getDevice().createRfcommSocketToServiceRecord(MY_UUID);
			}			
		}
		return new NativeBluetoothSocket(socket);
	}
		
	/**
	 * Returns the same command object with its response and checksum filled in by readFrame. It
	 * returns null after any IOException or InterruptedException, so callers must check for null.
	 */
	public RWProtocoleCommand sendCommand(RWProtocoleCommand command) {
		BluetoothSocketWrapper btSocketWrapper = BluetoothSocketHolder.getInstance().getSocketWrapper();
		
		try {
			if (Thread.currentThread().isInterrupted()) {
				if (btSocketWrapper != null) {
					btSocketWrapper.close();
				}
				throw new IOException("Interupted");
			} else {
				// Records the calling thread in the holder before any connect or I/O.
				BluetoothSocketHolder.getInstance().setConnectionThread(Thread.currentThread());
				
				// Reconnects when there is no wrapper or its socket reports it is not connected.
				// The old streams are closed first.
				if ((btSocketWrapper == null) || (!btSocketWrapper.getUnderlyingSocket().isConnected())) {
					closeSocketStreams(btSocketWrapper);
					btSocketWrapper = connect();
				}
				
				if (btSocketWrapper.isDead()) {
					btSocketWrapper.close();
					throw new IOException("Dead");				
				}
				InputStream is = btSocketWrapper.getInputStream();
				OutputStream os = btSocketWrapper.getOutputStream();
				
				// Interrupts are checked again before the write and before the read, so
				// cancellation between steps closes the socket.
				if (Thread.currentThread().isInterrupted()) {
					btSocketWrapper.close();
					throw new IOException("Interupted");
				}
								
				command.writeFrame(os);
				if (Thread.currentThread().isInterrupted()) {
					btSocketWrapper.close();
					throw new IOException("Interupted");
				}			
				// A read timeout, a mismatched reply or a CRC failure raised here as an
				// IOException ends in the failure path below.
				command.readFrame(is);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			if (btSocketWrapper != null) {
				try {
					btSocketWrapper.close();
				} catch (IOException | InterruptedException e1) {
					e1.printStackTrace();
				} finally {
					// The finally block posts the failure event even when closing the socket
					// throws.
					BusProvider.getBus().post(new DeviceConnectionEvent(DeviceConnectionState.FAILED_TO_CONNECT));
				}
			} else {
				BusProvider.getBus().post(new DeviceConnectionEvent(DeviceConnectionState.FAILED_TO_CONNECT));
			}
			command = null;
		} catch (InterruptedException e) {
			// The interrupted path posts the event with a second argument of false and still
			// closes the socket.
			BusProvider.getBus().post(new DeviceConnectionEvent(DeviceConnectionState.FAILED_TO_CONNECT, false));
			e.printStackTrace();
			if (btSocketWrapper != null) {
				try {
					btSocketWrapper.close();
				} catch (IOException | InterruptedException e1) {
					e1.printStackTrace();
				}
			}
			command = null;
		}
		
		return command;
	}
}
