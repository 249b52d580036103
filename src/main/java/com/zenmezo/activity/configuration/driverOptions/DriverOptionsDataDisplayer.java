/*
 * Ties the eight driver-panel option checkboxes to the matching flags of the shared Configuration.
 * The constructor passes the view to ViewController, injects the checkbox fields and binds each
 * box to one configuration variable with Binder.bindCompoundButton. Every binding is added to this
 * controller, which the options fragment then refreshes and releases.
 */
package com.zenmezo.activity.configuration.driverOptions;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.widgets.BaseCheckbox;

public class DriverOptionsDataDisplayer extends ViewController {

    BaseCheckbox showCodeOnErrors;
    BaseCheckbox showTemp;
    BaseCheckbox beepOnStart;
    BaseCheckbox beepOn;
    BaseCheckbox hidePetrolSwitch;
    BaseCheckbox beepOnPetrol;
    BaseCheckbox silentModeOnError;
    BaseCheckbox beepOnGas;

    public DriverOptionsDataDisplayer(View view) {
        super(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        // This must come first, because the checkbox fields are null until injection and the
        // bindings below read them.
        ButterKnife.inject(this, view);

        // All eight variables passed below come from this one Configuration instance.
        Configuration conf = UiState.getInstance().getConfiguration();
        Binder.getInstance().bindCompoundButton(conf.getPanelBlinkingErrorCodes(), showCodeOnErrors).addTo(this);
        Binder.getInstance().bindCompoundButton(conf.getPanelBlinkingTempToGasSwitching(), showTemp).addTo(this);
        Binder.getInstance().bindCompoundButton(conf.getPanelGasReserveSoundAtStart(), beepOnStart).addTo(this);
        Binder.getInstance().bindCompoundButton(conf.getPanelBuzzerEnabled(), beepOn).addTo(this);
        Binder.getInstance().bindCompoundButton(conf.getPanelHideSwitchingToPetrol(), hidePetrolSwitch).addTo(this);
        Binder.getInstance().bindCompoundButton(conf.getPanelSignalizingDrivingOnPetrol(), beepOnPetrol).addTo(this);
        Binder.getInstance().bindCompoundButton(conf.getPanelAutoSwitchToSilenMalf(), silentModeOnError).addTo(this);
        Binder.getInstance().bindCompoundButton(conf.getPanelSignalingSwitchingToGas(), beepOnGas).addTo(this);
    }
}
