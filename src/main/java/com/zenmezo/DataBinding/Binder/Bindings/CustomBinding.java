/*
 * Binding whose behavior comes from handlers the caller attaches with setOnVariableChange and
 * setOnTargetChange; only a Spinner target in READ_AND_WRITE mode gets a built-in selection
 * listener.
 */
package com.zenmezo.DataBinding.Binder.Bindings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.zenmezo.DataBinding.Binder.BindingException;
import com.zenmezo.DataBinding.Binder.BindingOptions;
import com.zenmezo.DataBinding.Variables.BaseVariable;

public class CustomBinding extends BaseBinding {

    public CustomBinding(BaseVariable var, Object target, int[] options) {
        // CUSTOM_HANDLER is appended to the caller's options before the base constructor checks
        // them.
        super(var, target, BindingOptions.concatOptions(options, BindingOptions.CUSTOM_HANDLER));
        if (!hasOption(BindingOptions.CUSTOM_HANDLER)) {
            throw new BindingException("Custom binding has to have option BO_CUSTOM_HANDLER.", this);
        }

        // Both a selection and the clearing of the selection forward to notifyTargetChanged, which
        // throws if no target handler was set.
        if (hasOption(BindingOptions.READ_AND_WRITE) && target instanceof Spinner) {
            ((Spinner) target).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    notifyTargetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    notifyTargetChanged();
                }
            });
        }
    }

    @Override
    public void release() {
        // Removes the listener while the target is still set; super.release then clears it.
        if (getTarget() instanceof Spinner) {
            ((Spinner) getTarget()).setOnItemSelectedListener(null);
        }
        super.release();
    }
}
