/*
 * Reacts to any change of the malfunction flag by refreshing the malfunction colour schema held in
 * the UI panel RGB configuration.
 */
package com.zenmezo.module.G4.Data;

import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.DataBinding.Variables.Interfaces.OnVariableChangeListener;
import com.zenmezo.UiState;

class MalfunctionChangeListener implements OnVariableChangeListener {
    private final Readings readings;

    MalfunctionChangeListener(final Readings readings) {
        this.readings = readings;
    }

    @Override
    public void onVariableChanged(BaseVariable var) {
        // The changed variable is not consulted, so every notification triggers the same refresh.
        UiState.getInstance().getPanelRgbConfig().getMalfunctionColorSchema().refreshValue();
    }
}
