package com.zenmezo.BTconnection.protocole;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.squareup.otto.Subscribe;
import com.zenmezo.BTconnection.BluetoothSocketHolder;
import com.zenmezo.BTconnection.KMEDeviceProvider;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionEvent;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.protocole.CRC.CRC8;
import com.zenmezo.StandInLink;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.module.G4.G4CommandProducer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ControllerStandIn;

@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectorTest {

    private final ControllerStandIn controller = new ControllerStandIn();
    private final List<DeviceConnectionState> states = new ArrayList<>();
    private final Object listener = new Object() {
        @Subscribe
        public void onConnection(DeviceConnectionEvent event) {
            states.add(event.getState());
        }
    };
    private StandInLink link;

    @Before
    public void setUp() {
        KMEDeviceProvider.getInstance().setDevice(StandInLink.pairController("00:11:22:33:44:55"));
        link = StandInLink.attach(controller);
        BusProvider.getBus().register(listener);
    }

    @After
    public void tearDown() {
        BusProvider.getBus().unregister(listener);
        link.detach();
        BluetoothSocketHolder.getInstance().setConnectionThread(null);
        BluetoothSocketHolder.getInstance().disconnect(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void requestAndReplyCrossTheSocket() {
        byte[] info = {(byte) 0x80, (byte) 0x81, 0x44, 0x00, 0x7F};
        controller.setSection(ControllerStandIn.INFO, info);
        RWProtocoleCommand command = new G4CommandProducer(new CRC8()).createCommand(ControllerStandIn.INFO);
        command.setPayload(new byte[]{(byte) 0xF0, 0x05});

        RWProtocoleCommand reply = new BluetoothConnector().sendCommand(command);

        assertArrayEquals(info, reply.getResponse());
        assertArrayEquals(new byte[]{(byte) 0xF0, 0x05}, controller.getReceived(ControllerStandIn.INFO).get(0));
    }

    @Test
    public void unansweredRequestTimesOutAndFailsTheConnection() {
        // a sub-command the controller holds nothing for
        RWProtocoleCommand command = new G4CommandProducer(new CRC8()).createCommand(3);

        assertNull(new BluetoothConnector().sendCommand(command));
        assertTrue(states.contains(DeviceConnectionState.FAILED_TO_CONNECT));
        assertFalse(BluetoothSocketHolder.getInstance().getSocketWrapper().getUnderlyingSocket().isConnected());
    }
}
