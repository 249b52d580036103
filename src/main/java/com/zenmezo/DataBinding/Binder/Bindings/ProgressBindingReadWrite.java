/*
 * Extends the progress binding to a SeekBar, so user drags flow back into the variable through
 * ProgressVariableUpdate. Each user-driven progress change notifies the binding. When the touch
 * ends, the variable's section is handed to LoopManager for processing.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import android.widget.SeekBar;

import com.zenmezo.DataBinding.Binder.OnBindingChange;
import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.processing.loop.LoopManager;

public class ProgressBindingReadWrite extends ProgressBindingReadOnly {

    public static OnBindingChange updateVariable = new ProgressVariableUpdate();

    public ProgressBindingReadWrite(final BaseVariable src, SeekBar target, int[] options) {
        super(src, target, options);
        setOnTargetChange(updateVariable);

        target.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by code, as ProgressUpdate does, arrives with fromUser false. Those
                // calls do not feed back into the variable.
                if (fromUser) notifyTargetChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Section processing runs once per drag, after release, rather than on each
                // intermediate position.
                LoopManager.getInstance().processSection(src.getSection());
            }
        });
    }

    /**
     * The listener is cleared before the base release, so the SeekBar no longer calls back into
     * this binding.
     */
    @Override
    public void release() {
        ((SeekBar) getTarget()).setOnSeekBarChangeListener(null);
        super.release();
    }
}
