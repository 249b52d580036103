package com.zenmezo.DataBinding.Binder.Bindings;

import android.widget.Spinner;

import com.zenmezo.DataBinding.Binder.OnBindingChange;

final class PositionVariableUpdate implements OnBindingChange {
    @Override
public void onChange(BaseBinding binding) {
        int pos = ((Spinner) binding.getTarget()).getSelectedItemPosition();
        // option 5: variable value is the position plus one
        if (binding.hasOption(5)) pos++;
        // Writing only on a real change keeps this from echoing back the value the spinner was
        // just set from.
        if (pos == binding.getVariable().getInt())
            return;
        binding.getVariable().setInt(pos);
        binding.scheduleUpdate();
    }
}
