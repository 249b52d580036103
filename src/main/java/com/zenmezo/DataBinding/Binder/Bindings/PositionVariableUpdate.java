/*
 * Copies a Spinner's selected position into the variable as an int, adding one under INDEX_OFFSET.
 * It calls scheduleUpdate only when the stored value actually changes.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import android.widget.Spinner;

import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Binder.OnBindingChange;

final class PositionVariableUpdate implements OnBindingChange {
    @Override
public void onChange(BaseBinding binding) {
        int pos = ((Spinner) binding.getTarget()).getSelectedItemPosition();
        // INDEX_OFFSET: variable value is the position plus one
        if (binding.hasOption(BindingOptions.INDEX_OFFSET)) pos++;
        // With INDEX_OFFSET, no selection (-1) is stored as 0. This matches PositionSpinnerUpdate,
        // which turns 0 back into no selection.
        if (pos == binding.getVariable().getInt())
            return;
        binding.getVariable().setInt(pos);
        binding.scheduleUpdate();
    }
}
