package com.zenmezo.DataBinding.Binder.Bindings;

import android.widget.Checkable;

import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Variables.BaseVariable;

/**
 * Checked binding handles boolean values on Checkable elements such as checkboxes.
 * The element can be checked or not according to a boolean value in underlying variable.
 * 
 */
public class CheckedBindingReadOnly extends BaseBinding {

    public static OnBindingChange readHandler = new OnBindingChange() {
        @Override
        public void onChange(BaseBinding binding) {
            // VISIBLE_INVERSE here flips the checked state instead of visibility.
            final boolean currentState = ((Checkable) binding.getTarget()).isChecked();
            boolean newValue = binding.getVariable().getBoolean();
            if (binding.hasOption(BindingOptions.VISIBLE_INVERSE)) {
                newValue = !newValue;
            }
            // Skips setChecked when unchanged, so no checked-change listener fires for a value the
            // target already shows.
            if (newValue != currentState) {
                ((Checkable) binding.getTarget()).setChecked(newValue);
            }
        }
    };

    public CheckedBindingReadOnly(BaseVariable var, Checkable ch, int[] options) {
        super(var, ch, options);
        this.setOnVariableChange(readHandler);
    }
}
