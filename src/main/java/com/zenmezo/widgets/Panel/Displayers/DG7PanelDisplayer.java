package com.zenmezo.widgets.Panel.Displayers;

import android.view.View;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.UiState;
import com.zenmezo.activity.configuration.driverPanel.SubFragments.RgbHelper;
import com.zenmezo.module.G4.Data.PanelRGBConfig;
import com.zenmezo.module.G4.Data.Readings;
import com.zenmezo.widgets.LedDG5;

public class DG7PanelDisplayer extends AbstractDriverPanelDisplayer {
    LedDG5 ledR;
    LedDG5 led1;
    LedDG5 led2;
    LedDG5 led3;
    LedDG5 led4;
    LedDG5 ledState;

    public DG7PanelDisplayer(View view) {
        super(view);
        setupLeds();
    }

    private void setupLeds() {
        PanelRGBConfig c = UiState.getInstance().getPanelRgbConfig();
        // The RGB panel takes each LED's colour from the panel RGB configuration.
        RgbHelper.getInstance().bindLed(this, ledR, c.getLedRColor());
        RgbHelper.getInstance().bindLed(this, led1, c.getLed1Color());
        RgbHelper.getInstance().bindLed(this, led2, c.getLed2Color());
        RgbHelper.getInstance().bindLed(this, led3, c.getLed3Color());
        RgbHelper.getInstance().bindLed(this, led4, c.getLed4Color());
        RgbHelper.getInstance().bindLed(this, ledState, c.getLocalLedState());

        Readings r = UiState.getInstance().getReadings();
        Binder.getInstance().bindCustom(r.getPanelLedR(), ledR, BindingOptions.READ_ONLY, BindingOptions.CUSTOM_HANDLER).addTo(this).setOnVariableChange(DG4PanelDisplayer.ledUpdater);
        Binder.getInstance().bindCustom(r.getPanelLed1(), led1, BindingOptions.READ_ONLY, BindingOptions.CUSTOM_HANDLER).addTo(this).setOnVariableChange(DG4PanelDisplayer.ledUpdater);
        Binder.getInstance().bindCustom(r.getPanelLed2(), led2, BindingOptions.READ_ONLY, BindingOptions.CUSTOM_HANDLER).addTo(this).setOnVariableChange(DG4PanelDisplayer.ledUpdater);
        Binder.getInstance().bindCustom(r.getPanelLed3(), led3, BindingOptions.READ_ONLY, BindingOptions.CUSTOM_HANDLER).addTo(this).setOnVariableChange(DG4PanelDisplayer.ledUpdater);
        Binder.getInstance().bindCustom(r.getPanelLed4(), led4, BindingOptions.READ_ONLY, BindingOptions.CUSTOM_HANDLER).addTo(this).setOnVariableChange(DG4PanelDisplayer.ledUpdater);
        Binder.getInstance().bindCustom(r.getPanelLedState(), ledState, BindingOptions.READ_ONLY, BindingOptions.CUSTOM_HANDLER).addTo(this).setOnVariableChange(DG4PanelDisplayer.ledUpdater);
    }
}
