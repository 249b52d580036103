package com.zenmezo.BTconnection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.zenmezo.ActionManager;
import com.zenmezo.AppHost;
import com.zenmezo.StandInLink;
import com.zenmezo.StateManager;
import com.zenmezo.UiState;
import com.zenmezo.processing.initialization.InitManager;
import com.zenmezo.processing.loop.LoopManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ControllerStandIn;

@RunWith(RobolectricTestRunner.class)
public class BTSingleActionIntentServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ControllerStandIn controller = new ControllerStandIn();
    private final AppHost host = new AppHost();
    private StandInLink link;

    @Before
    public void setUp() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d5e6f7a8b");
        KMEDeviceProvider.getInstance().setDevice(StandInLink.pairController("00:11:22:33:44:55"));
        link = StandInLink.attach(controller);
    }

    @After
    public void tearDown() {
        host.shutdown();
        link.detach();
        BluetoothSocketHolder.getInstance().disconnect(app, true);
    }

    @Test
    public void initLoopAndConfigurationWriteRunOverTheController() {
        InitManager.getInstance(app).initialize();
        LoopManager.getInstance().start();

        InitManager.getInstance(app).sendInit(app);
        // readings are read once by init and again by the first loop cycle
        assertTrue(host.runUntil(() -> controller.getReceived(ControllerStandIn.READINGS).size() >= 2, 20000));
        assertTrue(StateManager.getInstance().isConnected());

        ActionManager.getInstance().writeConfiguration(app);
        assertTrue(host.runUntil(() -> !controller.getReceived(ControllerStandIn.WRITE_CONFIGURATION).isEmpty(), 20000));
        assertArrayEquals(UiState.getInstance().getConfiguration().serialize(),
                          controller.getReceived(ControllerStandIn.WRITE_CONFIGURATION).get(0));
    }
}
