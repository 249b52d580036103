package com.zenmezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zenmezo.BTconnection.BTSingleActionIntentService;
import com.zenmezo.BTconnection.deviceData.Readings.Readings;
import com.zenmezo.BTconnection.deviceData.Readings.ReadingsFactory;
import com.zenmezo.UIOttoEvents.ReadingsChanged;
import com.zenmezo.archUtils.BusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutosetupStateControlerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void readings(int workType) {
        byte[] bytes = new byte[161];
        bytes[56] = (byte) workType;
        StateManager.getInstance().setReadings((Readings) ReadingsFactory.getInstance().createModel(bytes));
        BusProvider.getBus().post(new ReadingsChanged());
    }

    @Test
    public void autosetupSeenOnTheControllerIsFinishedWhenNormalWorkReturns() {
        AutosetupStateControler.getInstance(app).startAutosetup();
        shadowOf(app).clearStartedServices();

        // normal work before the controller takes the start up: still waiting
        readings(0);
        assertNull(shadowOf(app).getNextStartedService());
        readings(2);
        readings(0);

        assertEquals(BTSingleActionIntentService.createFinishAutosetupIntent(app).getAction(),
                     shadowOf(app).getNextStartedService().getAction());
    }
}
