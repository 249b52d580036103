package com.zenmezo;

import android.content.Context;

import com.zenmezo.BTconnection.BTSingleActionIntentService;
import com.zenmezo.BTconnection.deviceData.Readings.Readings;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TWorkType;
import com.zenmezo.UIOttoEvents.ReadingsChanged;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.module.G4.G4Module.FAutoSetupType;
import com.squareup.otto.Subscribe;

/**
 * Process-wide state of the autosetup started from the app: its type, whether the controller was
 * seen running it, and how it ended. When the controller goes back to normal work after a detected
 * autosetup, the finish request is sent so the changed data is read again.
 */
public class AutosetupStateControler {

    private static AutosetupStateControler instance = null;

    private final Context context;
    /**
     * Not reset by startAutosetup or stopAutosetup; it survives between runs.
     */
    private FAutoSetupType setupType = FAutoSetupType.astNull;
    private boolean setupStarted = false;
    private boolean autosetupDetected = false;
    private boolean error = false;
    private boolean finished = false;

    private AutosetupStateControler(Context context) {
        this.context = context;
    }

    public static synchronized AutosetupStateControler getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the process-wide instance holds no screen. The
            // instance is registered on the bus only once, when it is created.
            instance = new AutosetupStateControler(context.getApplicationContext());
            BusProvider.getBus().register(instance);
        }
        return instance;
    }

    public void setSetupType(FAutoSetupType setupType) {
        this.setupType = setupType;
    }

    public FAutoSetupType getSetupType() {
        return setupType;
    }

    public void startAutosetup() {
        setupStarted = true;
        // Clearing detection stops a normal reading left over from an earlier run from finishing
        // this one.
        autosetupDetected = false;
        error = false;
        finished = false;
    }

    /**
     * Forgets the previous run before a new one is requested.
     */
    public void stopAutosetup() {
        setupStarted = false;
        autosetupDetected = false;
        error = false;
        finished = false;
    }

    public void markError() {
        error = true;
    }

    public void finished() {
        finished = true;
    }

    public boolean isSetupStarted() {
        return setupStarted;
    }

    public boolean isAutosetupDetected() {
        return autosetupDetected;
    }

    public boolean hasError() {
        return error;
    }

    public boolean isFinished() {
        return finished;
    }

    @Subscribe
    public void onReadingsChanged(ReadingsChanged event) {
        Readings readings = StateManager.getInstance().getReadings();
        // Readings are ignored unless a setup was started, and also while there are no readings
        // yet.
        if (!setupStarted || readings == null) {
            return;
        }
        // A normal work type seen before any autosetup work type does nothing, because the
        // controller may not have entered autosetup yet.
        if (readings.getWorkType() != TWorkType.WT_NORMAL) {
            autosetupDetected = true;
        } else if (autosetupDetected) {
            // Cleared before sending, so later normal readings cannot send the finish request a
            // second time.
            setupStarted = false;
            context.startService(BTSingleActionIntentService.createFinishAutosetupIntent(context));
        }
    }
}
