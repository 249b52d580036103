/*
 * Binding that shows an int variable on a ProgressBar, where the bar's progress is the variable
 * value minus an offset. The offset defaults to 1 and can be changed through a chained setter.
 * ProgressUpdate and ProgressVariableUpdate read it on each update.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import android.widget.ProgressBar;

import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Variables.BaseVariable;

public class ProgressBindingReadOnly extends BaseBinding {

    public static OnBindingChange updateProgress = new ProgressUpdate();
    private int offset = 1;

    public ProgressBindingReadOnly(BaseVariable src, ProgressBar target, int[] options) {
        super(src, target, options);
        setOnVariableChange(updateProgress);
    }

    /**
     * Only stores the new offset; the bar is not redrawn until the next variable change runs
     * ProgressUpdate.
     */
    public ProgressBindingReadOnly setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public int getOffset() {
        return offset;
    }
}
