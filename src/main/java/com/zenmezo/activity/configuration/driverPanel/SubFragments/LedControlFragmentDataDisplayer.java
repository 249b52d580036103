/*
 * Connects the LED panel views to the shared configuration and live readings through the Binder
 * singleton. The constructor hands the root view to ViewController, then bindConfiguration binds
 * each of the four threshold seekers to both its seek bar and its value label. It also shows the
 * gas reading as text and mirrors each panel LED reading into an LEDView through one shared change
 * listener. Every binding is added to this controller. The auto button refreshes all views and
 * then runs the doACT_APP_enableGasLevelSensCalibrMode action.
 */
package com.zenmezo.activity.configuration.driverPanel.SubFragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenmezo.ActionManager;
import com.zenmezo.BTconnection.deviceData.G4_ACTION;
import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.widgets.LEDView;
import com.zenmezo.widgets.LevelSeeker;

public class LedControlFragmentDataDisplayer extends ViewController {


    LevelSeeker ledLevelSeeker0;
    LevelSeeker ledLevelSeeker1;
    LevelSeeker ledLevelSeeker2;
    LevelSeeker ledLevelSeeker3;
    LEDView ledR;
    LEDView led1;
    LEDView led2;
    LEDView led3;
    LEDView led4;
    Button autoLedLevelBTN;
    TextView gasValue;


    public LedControlFragmentDataDisplayer(View rootView) {
        super(rootView);
        // bindingListener has an instance field initializer, so Java assigns it after
        // super(rootView) returns and before this call, and the LED bindings never receive a null
        // listener.
        bindConfiguration();
    }

    // Mirrors the bound variable's state on the target LED
    private final OnBindingChange bindingListener = new OnBindingChange() {
        @Override
        public void onChange(BaseBinding binding) {
            ((LEDView) binding.getTarget()).setActive(binding.getVariable().getBoolean());
        }
    };

    private void bindConfiguration() {
        Binder binder = Binder.getInstance();
        Configuration conf = UiState.getInstance().getConfiguration();




        // Unlike the LED bindings, these pass no READ_ONLY option, and each threshold variable is
        // bound twice: to the seek bar and to its label.
        binder.bindSeekBar(conf.getPanelLedThreshold0(), ledLevelSeeker0.getSeekBar()).addTo(this);
        binder.bindSeekBar(conf.getPanelLedThreshold1(), ledLevelSeeker1.getSeekBar()).addTo(this);
        binder.bindSeekBar(conf.getPanelLedThreshold2(), ledLevelSeeker2.getSeekBar()).addTo(this);
        binder.bindSeekBar(conf.getPanelLedThreshold3(), ledLevelSeeker3.getSeekBar()).addTo(this);

        binder.bindFormattedText(conf.getPanelLedThreshold0(), ledLevelSeeker0.valueView).addTo(this);
        binder.bindFormattedText(conf.getPanelLedThreshold1(), ledLevelSeeker1.valueView).addTo(this);
        binder.bindFormattedText(conf.getPanelLedThreshold2(), ledLevelSeeker2.valueView).addTo(this);
        binder.bindFormattedText(conf.getPanelLedThreshold3(), ledLevelSeeker3.valueView).addTo(this);

        Binder.getInstance().bindFormattedText(UiState.getInstance().getReadings().getGasLevel(), gasValue).addTo(this);

        // Only the red LED is given a colour here; led1 to led4 are not.
        ledR.setCurrentLedColor(LEDView.LedColor.RED);

        // READ_ONLY bindings; on each variable change bindingListener calls setActive with the
        // reading's boolean value.
        binder.bindCustom(UiState.getInstance().getReadings().getPanelLedR(), ledR, BindingOptions.READ_ONLY).addTo(this).setOnVariableChange(bindingListener);
        binder.bindCustom(UiState.getInstance().getReadings().getPanelLed1(), led1, BindingOptions.READ_ONLY).addTo(this).setOnVariableChange(bindingListener);
        binder.bindCustom(UiState.getInstance().getReadings().getPanelLed2(), led2, BindingOptions.READ_ONLY).addTo(this).setOnVariableChange(bindingListener);
        binder.bindCustom(UiState.getInstance().getReadings().getPanelLed3(), led3, BindingOptions.READ_ONLY).addTo(this).setOnVariableChange(bindingListener);
        // The fourth LED is present only in some layouts
        if (led4 != null) {
            binder.bindCustom(UiState.getInstance().getReadings().getPanelLed4(), led4, BindingOptions.READ_ONLY).addTo(this).setOnVariableChange(bindingListener);
        }


        autoLedLevelBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Views are refreshed before the action is sent, using the clicked view's context.
                refreshAll();
                ActionManager.getInstance().runAction(view.getContext(), G4_ACTION.doACT_APP_enableGasLevelSensCalibrMode.getCode());
            }
        });

    }
}
