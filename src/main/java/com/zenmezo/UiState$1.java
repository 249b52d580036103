package com.zenmezo;

import com.zenmezo.module.BaseDeviceState;

import java.util.ArrayList;

class UiState$1
implements Runnable {
    final UiState uiState;

    UiState$1(UiState state) {
        this.uiState = state;
    }

    /**
     * Registers the four states in a fixed order, resets them, then trims them.
     */
    public void run() {
        // Holds the lock that refreshVariables and trimAll take, so they never see the list half
        // filled or walk it while it changes.
        synchronized (uiState) {
            uiState.deviceStates.add((Object) uiState.readings);
            uiState.deviceStates.add(uiState.panelRgbConfig);
            uiState.deviceStates.add(uiState.configuration);
            uiState.deviceStates.add((Object) uiState.sessionVariables);

            for (BaseDeviceState bds : (ArrayList<BaseDeviceState>) uiState.deviceStates) {
                bds.reset();
            }

            uiState.trimAll();
        }
    }
}
