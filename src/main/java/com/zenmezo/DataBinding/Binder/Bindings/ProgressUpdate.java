/*
 * Moves the variable's int value onto a ProgressBar as value minus the binding's offset, and skips
 * the call when the bar already matches.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import android.widget.ProgressBar;

import com.zenmezo.DataBinding.Binder.OnBindingChange;

final class ProgressUpdate implements OnBindingChange {
    @Override
public void onChange(BaseBinding binding) {
        int newValue = binding.getVariable().getInt();
        int currValue = ((ProgressBar) binding.getTarget()).getProgress();
        // Example: with offset 1 and variable 5, the target progress is 4. If the bar already
        // reads 4, nothing is set.
        if (currValue + ((ProgressBindingReadOnly)binding).getOffset() == newValue)
            return;
        ((ProgressBar) binding.getTarget()).setProgress(newValue - ((ProgressBindingReadOnly)binding).getOffset());
    }
}
