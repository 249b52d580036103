package com.zenmezo.DataBinding.Binder.Bindings;

import android.widget.Spinner;

import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.OnBindingChange;

final class PositionSpinnerUpdate implements OnBindingChange {
    @Override
public void onChange(BaseBinding binding) {
        // With INDEX_OFFSET a variable value of 3 selects position 2, and a value of 0 maps to -1,
        // meaning no selection.
        int variableValue = binding.getVariable().getInt();
        // INDEX_OFFSET: variable value is the position plus one
        if (binding.hasOption(BindingOptions.INDEX_OFFSET)) variableValue--;
        Spinner spinner = (Spinner) binding.getTarget();
        int position = variableValue;
        // Any value outside the item range clears the selection rather than selecting a clamped
        // item.
        if ((position < 0) || (position >= spinner.getCount()))
            position = -1;
        // Skipping an unchanged position avoids a selection event that would write the same value
        // back.
        if (position == spinner.getSelectedItemPosition())
            return;
        spinner.setSelection(position);
    }
}
