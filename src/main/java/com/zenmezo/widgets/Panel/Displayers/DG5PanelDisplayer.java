/*
 * Binds the DG5 panel's seven LEDs to the shared Readings when the displayer is constructed.
 * panelLedR and panelLed1 to panelLed4 each drive one right LED, E down to A, through
 * bindVisibility with View.INVISIBLE. The state variable drives the white and orange left LEDs
 * through one custom handler.
 */
package com.zenmezo.widgets.Panel.Displayers;

import android.view.View;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.UiState;
import com.zenmezo.module.G4.Data.Readings;
import com.zenmezo.widgets.Panel.DG5Led;

public class DG5PanelDisplayer extends AbstractDriverPanelDisplayer {
    DG5Led rightLedE;
    DG5Led rightLedD;
    DG5Led rightLedC;
    DG5Led rightLedB;
    DG5Led rightLedA;
    DG5Led leftLedWhite;
    /**
     * Has no binding of its own; only the state handler on leftLedWhite's binding switches it.
     */
    DG5Led leftLedOrange;

    public DG5PanelDisplayer(View view) {
        super(view);
        setupLeds();
    }

    private void setupLeds() {
        Readings r = UiState.getInstance().getReadings();
        Binder.getInstance().bindVisibility(r.getPanelLedR(), rightLedE, false, View.INVISIBLE).setController(this);
        Binder.getInstance().bindVisibility(r.getPanelLed1(), rightLedD, false, View.INVISIBLE).setController(this);
        Binder.getInstance().bindVisibility(r.getPanelLed2(), rightLedC, false, View.INVISIBLE).setController(this);
        Binder.getInstance().bindVisibility(r.getPanelLed3(), rightLedB, false, View.INVISIBLE).setController(this);
        Binder.getInstance().bindVisibility(r.getPanelLed4(), rightLedA, false, View.INVISIBLE).setController(this);
        // The state LED lights orange or white depending on the state color reading
        Binder.getInstance().bindCustom(r.getPanelLedState(), leftLedWhite, BindingOptions.READ_ONLY, BindingOptions.CUSTOM_HANDLER).setController(this).setOnVariableChange(new OnBindingChange() {
            @Override
            public void onChange(BaseBinding binding) {
                // Example: with colour true and state true, orange shows and white hides; with
                // colour false and state true, white shows; in either case the other LED is turned
                // off.
                if (UiState.getInstance().getReadings().getPanelLedStateColor().getBoolean()) {
                    leftLedOrange.setActive(binding.getVariable().getBoolean());
                    leftLedWhite.setActive(false);
                } else {
                    leftLedOrange.setActive(false);
                    leftLedWhite.setActive(binding.getVariable().getBoolean());
                }
            }
        });
    }
}
