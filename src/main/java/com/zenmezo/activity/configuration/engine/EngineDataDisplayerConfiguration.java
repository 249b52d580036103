/*
 * Binds the engine option widgets to values of the shared Configuration taken from UiState.
 * bindViews asks the Binder singleton to tie the spinner to the micro injection time and five
 * check boxes to Mazda option values, and adds each binding to this controller. bindViews reads
 * the widget fields, so they must be filled before it runs.
 */
package com.zenmezo.activity.configuration.engine;

import android.view.View;
import android.widget.CheckBox;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

public class EngineDataDisplayerConfiguration extends ViewController {
    TwoLineSpinner spinnerEnginePetrolInjections;
    CheckBox checkBoxPlus;
    CheckBox checkBoxTurbo;
    CheckBox checkBoxHemi;
    CheckBox checkBoxValvetronic;
    CheckBox checkBoxMazda;
    CheckBox checkBoxStartAndStop;

    public EngineDataDisplayerConfiguration(View v) {
        super(v);
        bindViews(v);
    }


    protected void bindViews(View v) {
        Binder binder = Binder.getInstance();

        Configuration config = UiState.getInstance().getConfiguration();
        // The spinner position plus one is the time in whole milliseconds.
        binder.bindSpinner(config.getMicroInjectionTime(), spinnerEnginePetrolInjections).addTo(this);

        // The option numbers do not follow screen order: option 2 drives Mazda, 4 Valvetronic, 5
        // Hemi, 3 Turbo and 6 StartAndStop.
        binder.bindCompoundButton(config.getMazdaOption2(), checkBoxMazda).addTo(this);
        binder.bindCompoundButton(config.getMazdaOption4(), checkBoxValvetronic).addTo(this);
        binder.bindCompoundButton(config.getMazdaOption5(), checkBoxHemi).addTo(this);
        binder.bindCompoundButton(config.getMazdaOption3(), checkBoxTurbo).addTo(this);
        binder.bindCompoundButton(config.getMazdaOption6(), checkBoxStartAndStop).addTo(this);
    }
}
