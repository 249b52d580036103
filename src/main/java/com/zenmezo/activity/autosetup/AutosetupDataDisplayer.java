/*
 * Ties the autosetup form to the shared configuration in UiState through the data-binding Binder,
 * adding one binding per widget to this controller. The injector spinner uses a custom two-way
 * binding. Its target-change handler also loads the chosen injector's default open time and PWM
 * settings into the configuration.
 */
package com.zenmezo.activity.autosetup;

import android.view.View;
import android.widget.CheckBox;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.module.G4.Data.Configuration;
import com.zenmezo.module.G4.Data.extras.gasInjectors.GasInjectorHelper;
import com.zenmezo.module.G4.Data.extras.gasInjectors.TGasInjectorTypeCodeG4;
import com.zenmezo.module.G4.Data.extras.gasInjectors.TInjParamControlG4;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

public class AutosetupDataDisplayer extends ViewController {

  TwoLineSpinner fuelTypeSpinner;

  TwoLineSpinner injectorTypeSpinner;

  CheckBox turboCheckBox;

  CheckBox hemiCheckBox;

  CheckBox valvetronicCheckBox;

  CheckBox mazdaCheckBox;

  CheckBox startStopCheckBox;

  protected AutosetupDataDisplayer(View root) {
    super(root);
    // Binding runs in the constructor, so the view fields must already be set once super(root)
    // returns.
    bindConfiguration();
  }

  /**
   * Check boxes map onto configuration options as follows: Mazda to option 2, turbo to 3,
   * valvetronic to 4, hemi to 5 and start-stop to 6. Option 3 also picks the vacuum limits in
   * AutosetupDataDisplayerConfigurationParams.
   */
  public void bindConfiguration() {
    Configuration configuration= UiState.getInstance().getConfiguration();

    (Binder.getInstance().bindSpinner(configuration.getFuelType(), this.fuelTypeSpinner)).addTo(this);
    (Binder.getInstance().bindCustom(configuration.getGasInjectors(), this.injectorTypeSpinner, new int[]{BindingOptions.READ_AND_WRITE, BindingOptions.INDEX_OFFSET})).addTo(this).setOnVariableChange(new OnBindingChange() {
      // When the configuration value changes, the spinner selects the entry whose value equals the
      // stored injector code.
      @Override
      public void onChange(BaseBinding baseBinding) {
        ((TwoLineSpinner)baseBinding.getTarget()).setRemoteSelectionByValue(baseBinding.getVariable().getInt());
      }
    }).setOnTargetChange(new OnBindingChange() {
      @Override
      public void onChange(BaseBinding baseBinding) {
        // Uses the value behind the selected row, not the row position, so it can be compared with
        // the stored code.
        int currentValue = (int)((TwoLineSpinner)baseBinding.getTarget()).getValueAt(((TwoLineSpinner)baseBinding.getTarget()).getSelectedItemPosition());
        // Re-selecting the stored code leaves the open time and PWM values untouched.
        if(currentValue != baseBinding.getVariable().getInt()) {
          // A newly picked injector type also loads its default control parameters.
          TInjParamControlG4 paramControl = GasInjectorHelper.getParamControl(TGasInjectorTypeCodeG4.fromCode(currentValue));
          UiState.getInstance().getConfiguration().getGasInjFullOpenTime().setDouble(paramControl.getFullOpenTime());
          UiState.getInstance().getConfiguration().getGasInjPwmFrequency().setInt(paramControl.getPwmFrequency());
          UiState.getInstance().getConfiguration().getGasInjPwmDuty().setInt(paramControl.getPwmDuty());
          // The defaults are set before the injector code, and then scheduleUpdate is requested on
          // this binding.
          baseBinding.getVariable().setInt(currentValue);
          baseBinding.scheduleUpdate();
        }

      }
    });

    (Binder.getInstance().bindCompoundButton(configuration.getMazdaOption2(), this.mazdaCheckBox)).addTo(this);
    (Binder.getInstance().bindCompoundButton(configuration.getMazdaOption3(), this.turboCheckBox)).addTo(this);
    (Binder.getInstance().bindCompoundButton(configuration.getMazdaOption4(), this.valvetronicCheckBox)).addTo(this);
    (Binder.getInstance().bindCompoundButton(configuration.getMazdaOption5(), this.hemiCheckBox)).addTo(this);
    (Binder.getInstance().bindCompoundButton(configuration.getMazdaOption6(), this.startStopCheckBox)).addTo(this);

  }
}
