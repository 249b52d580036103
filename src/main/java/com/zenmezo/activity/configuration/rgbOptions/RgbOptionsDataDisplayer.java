/*
 * Connects the shared PanelRGBConfig from UiState to two checkboxes and a radio group, using the
 * Binder singleton. Each binding is registered with this controller through addTo. bindViews reads
 * the widget fields directly, so they must already hold views when the constructor reaches it. A
 * custom binding on the display schema also enables or disables both checkboxes from that value.
 */
package com.zenmezo.activity.configuration.rgbOptions;

import android.view.View;

import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.Bindings.BaseBinding;
import com.zenmezo.DataBinding.Binder.Bindings.IndexedRadioGroupBinding;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.ViewController;
import com.zenmezo.UiState;
import com.zenmezo.module.G4.Data.PanelRGBConfig;
import com.zenmezo.widgets.BaseCheckbox;
import com.zenmezo.widgets.IndexedRadioGroup;

public class RgbOptionsDataDisplayer extends ViewController {
    /**
     * The widget fields are package-private so the view injector in the same package can assign
     * them.
     */
    BaseCheckbox alwaysOnCheckbox;
    BaseCheckbox autoColorCheckbox;
    IndexedRadioGroup displaySchemaGroup;

    public RgbOptionsDataDisplayer(View root) {
        super(root);
        bindViews(root);
    }

    private void bindViews(View root) {
        // All bindings share the single PanelRGBConfig instance held by UiState, so changes made
        // here reach every other user of that object.
        PanelRGBConfig data = UiState.getInstance().getPanelRgbConfig();
        Binder.getInstance().bindCompoundButton(data.getOptionLedAlwaysOn(), alwaysOnCheckbox)
                .addTo(this);
        Binder.getInstance().bindCompoundButton(data.getOptionReuseG1Color(), autoColorCheckbox)
                .addTo(this);
        Binder.getInstance().bindIndexedRadioGroup(data.getLevelDisplaySchema(), displaySchemaGroup, new int[]{BindingOptions.READ_AND_WRITE, BindingOptions.INDEX_OFFSET}
        ).addTo(this);

        // A second, custom binding targets the same variable and radio group. It runs the stock
        // radio-group handlers and then enables both checkboxes only when the variable's int value
        // is 1. For example, a value of 0 or 2 disables them.
        Binder.getInstance().bindCustom(data.getLevelDisplaySchema(), displaySchemaGroup, new int[]{BindingOptions.READ_AND_WRITE, BindingOptions.INDEX_OFFSET})
                .addTo(this)
                .setOnTargetChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        // Runs the stock write handler before the enable test, so the test reads
                        // the variable after that handler has run.
                        IndexedRadioGroupBinding.writeHandler.onChange(binding);
                        alwaysOnCheckbox.setEnabled(binding.getVariable().getInt() == 1);
                        autoColorCheckbox.setEnabled(binding.getVariable().getInt() == 1);
                    }
                })
                .setOnVariableChange(new OnBindingChange() {
                    @Override
                    public void onChange(BaseBinding binding) {
                        // When the value changes on the data side, the stock read handler updates
                        // the radio group, and the same rule then re-applies to the checkboxes.
                        IndexedRadioGroupBinding.readHandler.onChange(binding);
                        alwaysOnCheckbox.setEnabled(binding.getVariable().getInt() == 1);
                        autoColorCheckbox.setEnabled(binding.getVariable().getInt() == 1);
                    }
                });
    }
}
