/*
 * The constructor binds each spinner to one Configuration value from UiState, with read-and-write
 * options and a value list; start refreshes every binding and stop releases them.
 */
package com.zenmezo.activity.configuration.switchPetrol;

import android.view.View;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

/**
 * Binds the switch-to-petrol spinners to the shared Configuration, each limited to its own list of
 * allowed values.
 */
public class SwitchPetrolDataDisplayerConfiguration extends ViewController {
    /**
     * Package-private, so the generated view injector in this package can assign them.
     */
    TwoLineSpinner minimalPressureSpinner;
    TwoLineSpinner minimalPressureDelaySpinner;
    TwoLineSpinner petrolReturnTimeSpinner;

    /**
     * The value lists match the items of the layout's spinners by position.
     */
    private double[] minimalPressureValues = new double[]{0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0};
    /**
     * The lists are indexed by item position, so picking the fifth delay item sets 500.
     */
    private int[] minimalPressureDelayValues = new int[]{100, 200, 300, 400, 500, 1000, 2000, 5000, 10000};
    private int[] petrolReturnTimeValues = new int[]{500, 1000, 2000, 3000, 5000, 10000, 65535};

    public SwitchPetrolDataDisplayerConfiguration(View view) {
        super(view);
        // Binding reads the spinner fields, so they must already hold their views when the
        // constructor runs this.
        bindViews(view);
    }

    protected void bindViews(View root) {
        Binder binder = Binder.getInstance();
        Configuration data = UiState.getInstance().getConfiguration();

        // Minimal pressure takes fractional steps, so it uses setDoubleValues, while the two time
        // settings use whole numbers through setIntValues; addTo(this) attaches each binding to
        // this controller.
        binder.bindTwoLineSpinner(data.getMinimalPressure(), minimalPressureSpinner, new int[]{51, BindingOptions.READ_AND_WRITE})
                .setDoubleValues(minimalPressureValues)
                .addTo(this);
        binder.bindTwoLineSpinner(data.getMinimalPressureDelay(), minimalPressureDelaySpinner, new int[]{50, BindingOptions.READ_AND_WRITE})
                .setIntValues(minimalPressureDelayValues)
                .addTo(this);
        binder.bindTwoLineSpinner(data.getPetrolSeqReturnTime(), petrolReturnTimeSpinner, new int[]{50, BindingOptions.READ_AND_WRITE})
                .setIntValues(petrolReturnTimeValues)
                .addTo(this);
    }

    public void start() {
        refreshAll();
    }

    public void stop() {
        release();
    }
}
