/*
 * Binds eight numeric settings of the shared Configuration from UiState to the gas-switch
 * spinners. Each spinner offers a fixed list of allowed values. Six lists are read from
 * integer-array resources when the object is constructed, and two are fixed in code. Every binding
 * is read-and-write and is registered with this controller through addTo. The widget fields must
 * already hold views when the constructor calls bindViews.
 */
package com.zenmezo.activity.configuration.switchGas;

import android.view.View;
import android.widget.CheckBox;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.basic.R;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

public class SwitchGasDataDisplayerConfiguration extends ViewController {
    TwoLineSpinner gasSwitchTempSpinner;
    TwoLineSpinner rpmSpinner;
    TwoLineSpinner delaySpinner;
    TwoLineSpinner valveDelaySpinner;
    TwoLineSpinner cylindersSpinner;
    TwoLineSpinner phaseCycleSpinner;
    TwoLineSpinner phaseTimeSpinner;
    TwoLineSpinner injectorWarmUpSpinner;
    CheckBox warmStartCheckBox;

    private int[] tempValues;
    private int[] rpmValues;
    private int[] delayValues;
    /**
     * Nine fixed choices for the valve open time, from 0 up to 30000.
     */
    private int[] valveDelayValues = new int[]{0, 1000, 2000, 3000, 4000, 5000, 10000, 20000, 30000};
    /**
     * Fifteen choices for the cylinder switch time. They run in steps of 100 from 0 to 1000, then
     * in steps of 1000 up to 5000.
     */
    private int[] cylinderValues = new int[]{0, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 2000, 3000, 4000, 5000};
    private int[] phaseCycleValues;
    private int[] phaseTimeValues;
    private int[] injectorWarmUpValues;

    public SwitchGasDataDisplayerConfiguration(View view) {
        super(view);
        bindViews(view);
    }

    protected void bindViews(View root) {
        // The lists are read from the root view's context resources on each construction, so each
        // new view gets freshly loaded arrays.
        tempValues = root.getContext().getResources().getIntArray(R.array.config_gas_switch_temps);
        rpmValues = root.getContext().getResources().getIntArray(R.array.config_gas_switch_RPM);

        delayValues = root.getContext().getResources().getIntArray(R.array.config_gas_switch_delay);
        phaseCycleValues = root.getContext().getResources().getIntArray(R.array.config_gas_switch_phase_cycles);
        phaseTimeValues = root.getContext().getResources().getIntArray(R.array.config_gas_switch_phase_times);
        injectorWarmUpValues = root.getContext().getResources().getIntArray(R.array.config_gas_switch_injector_warm_up_rules);
        Binder binder = Binder.getInstance();
        Configuration data = UiState.getInstance().getConfiguration();

        // Each chain builds a binding, attaches the allowed values with withValues, and registers
        // the binding with this controller. Every spinner passes the same literal 50 together with
        // READ_AND_WRITE.
        binder.bindTwoLineSpinner(data.getSwitchingTemp(), gasSwitchTempSpinner, new int[]{50, BindingOptions.READ_AND_WRITE})
                .withValues(tempValues)
                .addTo(this);
        binder.bindTwoLineSpinner(data.getSwitchingRpm(), rpmSpinner, new int[]{50, BindingOptions.READ_AND_WRITE})
                .withValues(rpmValues)
                .addTo(this);
        binder.bindTwoLineSpinner(data.getSwitchingDelay(), delaySpinner, new int[]{50, BindingOptions.READ_AND_WRITE})
                .withValues(delayValues)
                .addTo(this);
        binder.bindTwoLineSpinner(data.getValveOpenTime(), valveDelaySpinner, new int[]{50, BindingOptions.READ_AND_WRITE})
                .withValues(valveDelayValues)
                .addTo(this);
        binder.bindTwoLineSpinner(data.getCylinderSwitchTime(), cylindersSpinner, new int[]{50, BindingOptions.READ_AND_WRITE})
                .withValues(cylinderValues)
                .addTo(this);
        // This binding and the injector warm-up binding add an extra option, 98, which the other
        // six bindings do not pass.
        binder.bindTwoLineSpinner(data.getFuelOverlapCycles(), phaseCycleSpinner, new int[]{50, BindingOptions.READ_AND_WRITE, 98})
                .withValues(phaseCycleValues)
                .addTo(this);
        binder.bindTwoLineSpinner(data.getFuelOverlapTime(), phaseTimeSpinner, new int[]{50, BindingOptions.READ_AND_WRITE})
                .withValues(phaseTimeValues)
                .addTo(this);
        // The last binding passes the same option set as the phase-cycle spinner, including 98,
        // with values loaded from the injector warm-up resource array.
        binder.bindTwoLineSpinner(data.getInjectorsHeatingTemp(), injectorWarmUpSpinner, new int[]{50, BindingOptions.READ_AND_WRITE, 98})
                .withValues(injectorWarmUpValues)
                .addTo(this);
    }
}
