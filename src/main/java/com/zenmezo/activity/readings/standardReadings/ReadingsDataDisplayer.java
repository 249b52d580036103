/*
 * Binds the live engine readings and two configuration values to the text views of the standard
 * readings screen, and drives an InjectionControler for the injection-time table. The constructor
 * runs bindViews, which first gives the controller the table and builds its rows, then binds each
 * text view, then ties the configured cylinder count to the controller's visible row count.
 * refreshAll and release act on this object's bindings and then on the controller's, since the
 * controller holds its own.
 */
package com.zenmezo.activity.readings.standardReadings;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.module.G4.Data.Readings;

public class ReadingsDataDisplayer extends ViewController {
    /**
     * Package-private so the view injector can assign these fields; they must be set before the
     * constructor's call to bindViews.
     */
    TextView rpmTV;
    TableLayout tableLayout;

    TextView avgPetrolTemp;
    TextView avgGasTemp;

    TextView pressureCollector;
    TextView pressureGas;
    TextView tempGas;
    TextView tempPcb;
    TextView tempRed;

    TextView loadEngine;
    TextView loadInjectorsGas;
    TextView loadInjectorsPetrol;

    TextView voltage;

    TextView lamType;
    TextView lamVal;

    private InjectionControler injectionControler;



    public ReadingsDataDisplayer(InjectionControler injectionControler, View view) {
        super(view);
        this.injectionControler = injectionControler;
        bindViews(view);
    }

    @Override
    public void release() {
        super.release();
        injectionControler.release();
    }

    /**
     * Rows must exist before the cylinder count binding, because its change handler calls
     * setRowCount, which indexes the row list.
     */
    public void bindViews(View view) {
        //setupInjectionControler
        injectionControler.setTableLayout(tableLayout);
        injectionControler.populateRows(view.getContext());

        Readings readings = UiState.getInstance().getReadings();

        Binder.getInstance().bindFormattedText(readings.getTredTemp(), tempRed).addTo(this);
        Binder.getInstance().bindFormattedText(readings.getTgasTemp(), tempGas).addTo(this);
        Binder.getInstance().bindFormattedText(readings.getTempLoadTb(), tempPcb).addTo(this);

        Binder.getInstance().bindFormattedText(readings.getPcolPressure(), pressureCollector).addTo(this);
        Binder.getInstance().bindFormattedText(readings.getPsysPressure(), pressureGas).addTo(this);

        Binder.getInstance().bindFormattedText(readings.getAvgTbTime(), avgPetrolTemp).addTo(this);
        Binder.getInstance().bindFormattedText(readings.getAvgTgTime(), avgGasTemp).addTo(this);

        Binder.getInstance().bindFormattedText(readings.getEngineLoad(), loadEngine).addTo(this);
        Binder.getInstance().bindFormattedText(readings.getLoadTb(), loadInjectorsPetrol).addTo(this);
        Binder.getInstance().bindFormattedText(readings.getLoadTg(), loadInjectorsGas).addTo(this);

        Binder.getInstance().bindFormattedText(readings.getSupplyVoltage(), voltage).addTo(this);

        Binder.getInstance().bindFormattedText(readings.getRpm(), rpmTV).addTo(this);

        // the configured injector count decides how many injection rows are visible
        Binder.getInstance()
                .bindCustom(UiState.getInstance().getConfiguration().getCylindersCount(), injectionControler, BindingOptions.READ_ONLY)
                .addTo(this)
                .setOnVariableChange(new OnBindingChange() {
                    // Reads the bound count as an int; a value of 6, for example, shows injection
                    // rows 1 to 6, and any value outside 0 to 8 makes setRowCount throw.
                    @Override
                    public void onChange(BaseBinding binding) {
                        ((InjectionControler) binding.getTarget()).setRowCount(binding.getVariable().getInt());
                    }
                });

        // The input type comes from the configuration, unlike the other values here, which come
        // from the readings.
        Binder.getInstance().bindFormattedText(UiState.getInstance().getConfiguration().getPressureSensorInputType(), lamType).addTo(this);
        Binder.getInstance().bindFormattedText(readings.getPressureSensorInputValue(), lamVal).addTo(this);

    }
    @Override
    public void refreshAll() {
        super.refreshAll();
        injectionControler.refreshAll();
    }
}
