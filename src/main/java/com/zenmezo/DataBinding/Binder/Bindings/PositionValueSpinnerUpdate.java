/*
 * Pushes the variable's value into a TwoLineSpinner by finding where that value sits in the
 * binding's double array (option 51) or int array (option 50) and selecting that position. When
 * neither option is set, the selection becomes -1.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import com.google.common.primitives.Doubles;
import com.google.common.primitives.Ints;
import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.module.BaseDeviceState;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

final class PositionValueSpinnerUpdate implements OnBindingChange {
    @Override
public void onChange(BaseBinding binding) {

        PositionValueBinding valueBinding = (PositionValueBinding) binding;
        BaseVariable variable = binding.getVariable();

        int index = 0;
        if (binding.hasOption(51)) {
            // with option 98 an invalid value maps to the first item
            if (binding.hasOption(98) && variable.getDouble() == BaseDeviceState.NO_VALUE)
                index = 0;
            else
                index = Doubles.indexOf(valueBinding.doubleValues, variable.getDouble());
        } else  if (binding.hasOption(50)) {
            // For int arrays, -1 takes the place that NO_VALUE has for doubles: with option 98 it
            // selects position 0.
            if (binding.hasOption(98) && variable.getInt() == -1)
                index = 0;
            else
                index = Ints.indexOf(valueBinding.intValues, variable.getInt());
        } else
            index = -1;

        // indexOf returns -1 for a value that is not in the array, so that case also clears the
        // selection. For example, 7 in {1, 2, 5} gives -1. The comparison avoids calling
        // setSelection when the spinner already shows that position.
        if (index != ((TwoLineSpinner) binding.getTarget()).getSelectedItemPosition())
            ((TwoLineSpinner) binding.getTarget()).setSelection(index);
    }
}
