/*
 * Reads the SeekBar's progress and adds the offset to get the variable value. It writes the value
 * and schedules an update only when that value differs from the current one.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import android.widget.SeekBar;

import com.zenmezo.DataBinding.Binder.OnBindingChange;

final class ProgressVariableUpdate implements OnBindingChange {
    @Override
public void onChange(BaseBinding binding) {
        int value = binding.getVariable().getInt();
        // Example: progress 0 with the default offset 1 gives 1, the inverse of ProgressUpdate.
        int pos = ((SeekBar) binding.getTarget()).getProgress() + ((ProgressBindingReadOnly)binding).getOffset();
        if (value == pos)
            return;
        binding.getVariable().setInt(pos);
        binding.scheduleUpdate();
    }
}
