package com.zenmezo.module;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.squareup.otto.Subscribe;
import com.zenmezo.BTconnection.BluetoothSocketHolder;
import com.zenmezo.BTconnection.KMEDeviceProvider;
import com.zenmezo.StandInLink;
import com.zenmezo.StateManager;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.module.G4.InitResult;
import com.zenmezo.processing.initialization.InitResultStatusEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ControllerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {

    private final ControllerStandIn controller = new ControllerStandIn();
    private InitResult result;
    private final Object listener = new Object() {
        @Subscribe
        public void onInitResult(InitResultStatusEvent event) {
            // JUnit makes a new instance per test, so result stays null unless an
            // InitResultStatusEvent arrives during this test.
            result = event.getInitResult();
        }
    };
    private StandInLink link;

    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                                  "1a2b3c4d5e6f7a8b");
        StateManager.getInstance().reset();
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
    public void controllerInItsBootLoaderAnswersTheBootLoaderModule() {
        controller.setBootLoader(true);

        ModuleManager.getInstance().init();

        assertEquals(InitResult.BOOTLOADER, result);
    }
}
