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
        uiState.deviceStates.add((Object) uiState.readings);
        uiState.deviceStates.add(uiState.panelRgbConfig);
        uiState.deviceStates.add(uiState.configuration);
        uiState.deviceStates.add((Object) uiState.sessionVariables);

        // Walks the same list that refreshVariables and trimAll read, with no lock.
        for (BaseDeviceState bds : (ArrayList<BaseDeviceState>) uiState.deviceStates) {
            bds.reset();
        }

        uiState.trimAll();
    }
}
