/*
 * Eagerly created singleton holding four versioned device-state objects (readings, panel RGB
 * config, configuration, session variables) that share one VersionManager, which it also installs
 * as VersionManager's static instance. The constructor starts a thread that collects the four into
 * deviceStates, resets each and then trims them, all while holding this object's lock.
 * refreshVariables resets every variable of every state and sets the version cap. trimAll trims
 * each state and refreshes each variable's value.
 */
package com.zenmezo;

import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.module.BaseDeviceState;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.module.G4.Data.PanelRGBConfig;
import com.zenmezo.module.G4.Data.Readings;
import com.zenmezo.module.G4.Data.SessionVariables;
import com.zenmezo.module.G4.VersionManager;

import java.util.ArrayList;

public class UiState {

    private static final UiState instance = new UiState();

    /**
     * Filled on a background thread started by the constructor, under this object's lock; it may be
     * empty just after startup.
     */
    final ArrayList deviceStates = new ArrayList();
    /**
     * One manager is shared by all four states below, so a version change reaches all of them at
     * once.
     */
    private final VersionManager versionManager = new VersionManager();

    final Readings readings = new Readings(versionManager);
    final PanelRGBConfig panelRgbConfig = new PanelRGBConfig(versionManager);
    final Configuration configuration = new Configuration(versionManager);
    final SessionVariables sessionVariables = new SessionVariables(versionManager);

    public UiState() {

        // The constructor is public, so each new UiState replaces the static VersionManager and
        // starts another registration thread.
        VersionManager.setInstance(versionManager);
        // Field initializers run before this body, so the task sees all four states already built.
        new Thread(new RegisterStatesTask(this)).start();
    }

    public static UiState getInstance() {
        return instance;
    }

    public VersionManager getVersionManager() {
        return versionManager;
    }

    public SessionVariables getSessionVariables() {
        return this.sessionVariables;
    }

    public Configuration getConfiguration() { return this.configuration; }

    public Readings getReadings() {
        return this.readings;
    }

    public PanelRGBConfig getPanelRgbConfig() {
        return this.panelRgbConfig;
    }

    public synchronized void refreshVariables() {
        for (Object dds : deviceStates) {
            // Each state is iterated as a collection of BaseVariable items.
            for (Object dd : (BaseDeviceState)dds) {
                ((BaseVariable)dd).reset();
            }
        }

        // The cap is set after the resets, not before.
        versionManager.setMaxVersion('J');
    }

    public synchronized void trimAll() {
        for (Object dds : deviceStates) {
            ((BaseDeviceState)dds).trimToSize();
            for (Object dd : (BaseDeviceState)dds) {
                ((BaseVariable)dd).refreshValue();
            }
        }
    }

    static class RegisterStatesTask
    implements Runnable {
        final UiState uiState;

        RegisterStatesTask(UiState state) {
            this.uiState = state;
        }

        public void run() {
            // Holds the lock that refreshVariables and trimAll take, so they never see the list half
            // filled or walk it while it changes.
            synchronized (uiState) {
                uiState.deviceStates.add(uiState.readings);
                uiState.deviceStates.add(uiState.panelRgbConfig);
                uiState.deviceStates.add(uiState.configuration);
                uiState.deviceStates.add(uiState.sessionVariables);

                for (BaseDeviceState bds : (ArrayList<BaseDeviceState>) uiState.deviceStates) {
                    bds.reset();
                }

                // trimAll locks this same object, so it can run here while the lock is already
                // held.
                uiState.trimAll();
            }
        }
    }
}
