/*
 * Drives the DG4 panel's six LEDs from the shared Readings. The constructor gives each LED its
 * colour and then binds read-only variables to them. Four LEDs follow their own variable through
 * the shared ledUpdater. One handler on the state variable drives both the blue and the red LED,
 * and the state colour reading decides which of them lights.
 */
package com.zenmezo.widgets.Panel.Displayers;

import android.view.View;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.UiState;
import com.zenmezo.module.G4.Data.Readings;
import com.zenmezo.widgets.LEDView;
import com.zenmezo.widgets.LEDView.LedColor;
import com.zenmezo.widgets.PanelLEDView;

public class DG4PanelDisplayer extends AbstractDriverPanelDisplayer {
    /**
     * Static, so one instance serves every DG4 displayer; it casts the binding target to LEDView
     * and lights it when the bound variable is true.
     */
    public static OnBindingChange ledUpdater = new OnBindingChange() {
        @Override
        public void onChange(BaseBinding binding) {
            LEDView v = (LEDView) binding.getTarget();
            v.setActive(binding.getVariable().getBoolean());
        }
    };
    PanelLEDView topRedLed;
    PanelLEDView greenLed2;
    PanelLEDView greenLed3;
    PanelLEDView greenLed4;
    PanelLEDView blueLed;
    /**
     * Has no variable bound to it; only the state handler switches it.
     */
    PanelLEDView redLed;

    public DG4PanelDisplayer(View view) {
        super(view);
        // setupLeds dereferences every LED field, so all of them must be non-null once super
        // returns.
        setupLeds();
    }

    private void setupLeds() {
        topRedLed.setCurrentLedColor(LedColor.RED);
        greenLed2.setCurrentLedColor(LedColor.GREEN);
        greenLed3.setCurrentLedColor(LedColor.GREEN);
        greenLed4.setCurrentLedColor(LedColor.GREEN);
        blueLed.setCurrentLedColor(LedColor.BLUE);
        redLed.setCurrentLedColor(LedColor.RED);

        Readings r = UiState.getInstance().getReadings();
        // Each LED shares the ledUpdater handler and the controller is set to this displayer.
        Binder.getInstance().bindCustom(r.getPanelLedR(), topRedLed, BindingOptions.READ_ONLY, BindingOptions.CUSTOM_HANDLER).setController(this).setOnVariableChange(ledUpdater);
        Binder.getInstance().bindCustom(r.getPanelLed1(), greenLed2, BindingOptions.READ_ONLY, BindingOptions.CUSTOM_HANDLER).setController(this).setOnVariableChange(ledUpdater);
        Binder.getInstance().bindCustom(r.getPanelLed2(), greenLed3, BindingOptions.READ_ONLY, BindingOptions.CUSTOM_HANDLER).setController(this).setOnVariableChange(ledUpdater);
        Binder.getInstance().bindCustom(r.getPanelLed3(), greenLed4, BindingOptions.READ_ONLY, BindingOptions.CUSTOM_HANDLER).setController(this).setOnVariableChange(ledUpdater);
        // The state LED lights red or blue depending on the state color reading
        Binder.getInstance().bindCustom(r.getPanelLedState(), blueLed, BindingOptions.READ_ONLY, BindingOptions.CUSTOM_HANDLER).setController(this).setOnVariableChange(new OnBindingChange() {
            @Override
            public void onChange(BaseBinding binding) {
                // Example: with colour true and state true, red lights and blue turns off; with
                // colour false and state true, blue lights and red turns off; with state false,
                // both end up off.
                if (UiState.getInstance().getReadings().getPanelLedStateColor().getBoolean()) {
                    redLed.setActive(binding.getVariable().getBoolean());
                    blueLed.setActive(false);
                } else {
                    redLed.setActive(false);
                    blueLed.setActive(binding.getVariable().getBoolean());
                }
            }
        });
    }
}
