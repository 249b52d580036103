/*
 * Reads the spinner's selected position and maps it to a value from the binding's double array
 * (option 51) or int array (option 50). It writes that value into the variable and calls
 * scheduleUpdate only when the value differs from the current one. With option 98, position 0
 * stands for NO_VALUE (doubles) or -1 (ints) instead of an array entry.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.module.BaseDeviceState;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

final class PositionValueVariableUpdate implements OnBindingChange {
    @Override
public void onChange(BaseBinding binding) {
        PositionValueBinding valueBinding = (PositionValueBinding) binding;
        BaseVariable variable = binding.getVariable();
        TwoLineSpinner spinner = (TwoLineSpinner) binding.getTarget();
        if (binding.hasOption(51)) {
            // Example: with doubleValues {0.5, 1.0}, position 1 gives 1.0. Unless option 98 covers
            // position 0, the selected position must be a valid index into the array.
            double value = binding.hasOption(98) && (spinner.getSelectedItemPosition() == 0)? BaseDeviceState.NO_VALUE: valueBinding.doubleValues[spinner.getSelectedItemPosition()];
            if (variable.getDouble() != value) {
                variable.setDouble(value);
                binding.scheduleUpdate();
            }
        } else if (binding.hasOption(50)) {
            // Same rule for int arrays: with option 98, position 0 yields -1, and any other
            // position indexes intValues directly.
            int value = (binding.hasOption(98) && (spinner.getSelectedItemPosition() == 0))? -1: valueBinding.intValues[spinner.getSelectedItemPosition()];
            if (value != variable.getInt()) {
                variable.setInt(value);
                binding.scheduleUpdate();
            }
        }
    }
}
